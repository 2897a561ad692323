/*
 * Checks that validateName rejects Select as a keyword with a message, while Selection, which only
 * starts with it, gets an empty string.
 */
package net.sourceforge.obdafen.ext.progress.editschema.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TableValidationTest {

	@Test
	void aReservedWordIsNoTableName() {
		TableValidation validation = new TableValidation();
		assertEquals("The 'Table Name' entered is a PROGRESS keyword.\n Please enter another name.",
				validation.validateName("Select", "Table Name"));
		assertEquals("", validation.validateName("Selection", "Table Name"));
	}
}
