/*
 * The tests run the sequence actions on the SEQUENCES folder of "sports", answering the wizard or
 * confirmation through Host. Each test compares the statements in host.sent() with the exact SQL
 * expected, trailing spaces included. It then reads the result back from the folder's children or
 * from the detail rows that JobsTest.details returns.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

/**
 * The sequence jobs as the host runs them from the context menu of the SEQUENCES folder and its sequences.
 */
class SequenceJobsTest extends JobsTest {

	@Test
	void addSequenceCreatesItWithItsLimitAndCycle() throws Exception {
		host.run(host.action("Add Sequence", host.node("PUB", "SEQUENCES")), Host.fill(dialog -> {
			// The four text fields are name, initial value, increment and upper limit.
			type(dialog, "NextRepNum", "100", "5", "1000");
			click(button(dialog, "Cycle at limit:", SWT.CHECK), true);
		}, "&Finish"));
		// With the positive increment of 5, MINVALUE is set to the initial value, 100.
		assertEquals(List.of("CREATE SEQUENCE PUB.\"NextRepNum\" INCREMENT BY 5, START WITH 100, MINVALUE 100, MAXVALUE 1000, CYCLE "),
				host.sent());
		assertEquals("[Current Value|100, Cycle at Limit|Yes, Increment By|5, Initial Value|100, MultiTenant|No, Upper Limit|1000]",
				details(host.node("PUB", "SEQUENCES", "NextRepNum")).toString());
	}

	@Test
	void aLowerLimitAboveTheInitialValueIsRefused() throws Exception {
		host.run(host.action("Add Sequence", host.node("PUB", "SEQUENCES")), Host.fill(dialog -> {
			// With the increment at -5, the fourth field is checked as the lower limit. 200 is
			// above the initial value of 100, so Finish stays disabled.
			type(dialog, "CountDown", "100", "-5", "200");
			assertEquals("The lower limit must be less than the initial value.", ((WizardDialog) dialog.getData()).getCurrentPage().getErrorMessage());
			assertFalse(button(dialog, "&Finish", SWT.PUSH).isEnabled());
		}, "Cancel"));
		assertEquals(List.of(), host.sent());
	}

	@Test
	void theOnlySequenceCanBeRemovedFromTheList() throws Exception {
		// Both existing sequences are dropped first, so the new sequence is the only entry under
		// the wizard tree's first root item.
		host.run(host.action("Drop Sequence", host.node("PUB", "SEQUENCES", "NextCustNum"), host.node("PUB", "SEQUENCES", "NextInvNum")),
				Host.press("OK"));
		List<Integer> left = new ArrayList<Integer>();
		host.run(host.action("Add Sequence", host.node("PUB", "SEQUENCES")), Host.fill(dialog -> {
			click(button(dialog, "Remove", SWT.PUSH), true);
			// After Remove, that root item has no children left.
			left.add(Widgets.find(dialog, Tree.class).get(0).getItem(0).getItemCount());
		}, "Cancel"));
		assertEquals(List.of(0), left);
	}

	@Test
	void editSequenceRecreatesItUnderItsNewName() throws Exception {
		host.run(host.action("Edit Sequence", host.node("PUB", "SEQUENCES", "NextInvNum")), Host.fill(dialog -> {
			// The null keeps the initial value of 1000. "?" as the limit gives NOMAXVALUE, and the
			// details show it as "?".
			type(dialog, "NextBillNum", null, "20", "?");
			click(button(dialog, "Cycle at limit:", SWT.CHECK), false);
		}, "&Finish"));
		// a sequence that is not multi-tenant restarts at its initial value
		assertEquals(List.of("DROP SEQUENCE PUB.\"NextInvNum\"",
				"CREATE SEQUENCE PUB.\"NextBillNum\" INCREMENT BY 20, START WITH 1000, MINVALUE 1000, NOMAXVALUE , NOCYCLE ",
				"ALTER SEQUENCE PUB.\"NextBillNum\" SET CURRVAL 1000"), host.sent());
		// The folder lists NextBillNum after NextCustNum.
		assertEquals("[NextCustNum, NextBillNum]", Arrays.toString(host.node("PUB", "SEQUENCES").getChildren()));
		assertEquals("[Current Value|1000, Cycle at Limit|No, Increment By|20, Initial Value|1000, MultiTenant|No, Upper Limit|?]",
				details(host.node("PUB", "SEQUENCES", "NextBillNum")).toString());
	}

	@Test
	void dropSequenceDropsTheSelectedSequences() throws Exception {
		host.run(host.action("Drop Sequence", host.node("PUB", "SEQUENCES", "NextCustNum"), host.node("PUB", "SEQUENCES", "NextInvNum")),
				Host.press("OK"));
		// One DROP is sent for each selected sequence, in the order they were selected, after a
		// single OK.
		assertEquals(List.of("DROP SEQUENCE PUB.\"NextCustNum\"", "DROP SEQUENCE PUB.\"NextInvNum\""), host.sent());
		assertEquals("[]", Arrays.toString(host.node("PUB", "SEQUENCES").getChildren()));
	}
}
