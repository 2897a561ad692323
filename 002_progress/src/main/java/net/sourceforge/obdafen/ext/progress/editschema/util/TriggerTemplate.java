/*
 * Builds the text of a trigger procedure file from a TriggerModel: a comment header with file
 * name, project, current user and creation time, then one TRIGGER PROCEDURE FOR statement. The
 * line separator is fixed per instance when NL is initialised. create passes a custom separator
 * through the static nl, and the TEXT_ fragments, built from NL in declaration order, are joined
 * with model values by generate.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.util.Date;

import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;

/**
 * This represents the trigger files that will be generated. A model is passed
 * in and the body of the trigger is compiled.
 * 
 */
public class TriggerTemplate {
	/**
	 * Handoff from create to the NL field initializer; null outside create, so a plain constructor
	 * falls back to the system separator.
	 */
	protected static String nl;

	/**
	 * Synchronized because nl is shared static state; it is reset after construction so later
	 * instances don't inherit this separator.
	 */
	public static synchronized TriggerTemplate create(String lineSeparator) {
		nl = lineSeparator;
		TriggerTemplate result = new TriggerTemplate();
		nl = null;
		return result;
	}

	/**
	 * Field initializers run in declaration order, so NL is set before the TEXT_ fields below that
	 * embed it.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl; //$NON-NLS-1$
	protected final String TEXT_1 = " \t\t\t\t ";
	protected final String TEXT_2 = new StringBuilder(TEXT_1)
			.append(NL)
			.append(TEXT_1)
			.append(NL)
			.append(
					"/*------------------------------------------------------------------------")
			.append(NL).append("    File        : ") //$NON-NLS-1$
			.toString();
	protected final String TEXT_3 = new StringBuilder(String.valueOf(NL))
			.append("    Project     : ") //$NON-NLS-1$
			.toString();
	protected final String TEXT_4 = new StringBuilder(String.valueOf(NL))
			.append("    Author(s)   : ") //$NON-NLS-1$
			.toString();
	protected final String TEXT_5 = new StringBuilder(String.valueOf(NL))
			.append("    Created     : ") //$NON-NLS-1$
			.toString();
	protected final String TEXT_6 = new StringBuilder(String.valueOf(NL))
			.append("    Notes       :").append(NL).append(
					"    Description :").append(NL).append(
					"  ----------------------------------------------------------------------*/ \t\t\t\t ")
			.append(NL).append(NL).toString();
	protected final String TEXT_7 = new StringBuilder(String.valueOf(NL))
			.append("\tTRIGGER PROCEDURE FOR ").toString(); //$NON-NLS-1$
	protected final String TEXT_8 = " OF "; //$NON-NLS-1$
	protected final String TEXT_9 = "."; //$NON-NLS-1$
	protected final String TEXT_10 = "."; //$NON-NLS-1$
	protected final String TEXT_11 = new StringBuilder("\t").append(NL).append(
			"\tTRIGGER PROCEDURE FOR ").toString(); //$NON-NLS-1$
	protected final String TEXT_12 = " OF "; //$NON-NLS-1$
	protected final String TEXT_13 = "."; //$NON-NLS-1$
	protected final String TEXT_14 = "\t "; //$NON-NLS-1$

	/**
	 * The argument must be a TriggerModel, otherwise the cast throws ClassCastException.
	 */
	public String generate(Object argument) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);

		TriggerModel triggerModel = (TriggerModel) argument;

		stringBuffer.append(TEXT_2);
		stringBuffer.append(triggerModel.getFileName());
		stringBuffer.append(TEXT_3);
		stringBuffer.append(triggerModel.getProject());
		stringBuffer.append(TEXT_4);
		stringBuffer.append(System.getProperty("user.name")); //$NON-NLS-1$
		stringBuffer.append(TEXT_5);
		// The creation time is the current Date in its toString form.
		stringBuffer.append(new Date());
		stringBuffer.append(TEXT_6);

		// For event WRITE, table Customer, column Name this emits NL, tab, "TRIGGER PROCEDURE FOR
		// WRITE OF Customer.Name."; the table branch instead starts with tab, NL, tab and ends "OF
		// Customer.".
		if (triggerModel.isColumnTrigger()) {
			stringBuffer.append(TEXT_7);
			stringBuffer.append(triggerModel.getTriggerEvent());
			stringBuffer.append(TEXT_8);
			stringBuffer.append(triggerModel.getTableName());
			stringBuffer.append(TEXT_9);
			stringBuffer.append(triggerModel.getColumnName());
			stringBuffer.append(TEXT_10);
		} else {
			stringBuffer.append(TEXT_11);
			stringBuffer.append(triggerModel.getTriggerEvent());
			stringBuffer.append(TEXT_12);
			stringBuffer.append(triggerModel.getTableName());
			stringBuffer.append(TEXT_13);
		}

		stringBuffer.append(TEXT_14);
		return stringBuffer.toString();
	}
}
