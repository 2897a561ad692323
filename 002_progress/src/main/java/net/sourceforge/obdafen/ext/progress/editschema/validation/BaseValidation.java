package net.sourceforge.obdafen.ext.progress.editschema.validation;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 
 * Field name validation. Check that a string matches one of the accepted
 * regular expressions.
 */

public abstract class BaseValidation implements IValidation {

	/**
	 * The limit is checked on the trimmed input, so leading and trailing spaces do not count
	 * toward the 32 characters.
	 */
	private static final int MAX_LENGTH = 32;
	

	/**
	 * Determine if a string is blank.
	 * 
	 * @param input
	 *            The string to check.
	 * @param inputName
	 *            The name of the string.
	 */
	public String isBlank(String input, String inputName) {
		String msg = ""; //$NON-NLS-1$
		return msg;
	} // end isBlank

	/**
	 * Determine if a name is valid.
	 * 
	 * @param input
	 *            The name to check.
	 * @param field
	 *            The name of the field to be checked.
	 */
	public String validateName(String input, String field) {

		String msg = ""; //$NON-NLS-1$

		// Bail out if input is blank.
		if (input.trim().equalsIgnoreCase("")) { //$NON-NLS-1$
			msg = "Please enter a value for the '" + field //$NON-NLS-1$
					+ "'." + "\n It may not be left blank or unknown."; //$NON-NLS-1$ //$NON-NLS-2$
			return msg;
		}
		
		// Maximum number of characters is 32.
		if (input.trim().length() > MAX_LENGTH) {
			msg = "Please enter a name that has 32 characters or less."; //$NON-NLS-1$
			return msg;
		}

		// Check that each character is approvable.
		// valid characters are letters, digits, _ and #$%&-
		String regexp = "[\\w[#$%&-]]*"; //$NON-NLS-1$

		// Check that first character is a letter.
		String startsWith = "^[a-zA-Z]"; //$NON-NLS-1$
		// The first-letter test runs before the character-set test, so "1abc" gets the "must start
		// with a letter" message. The input is not trimmed here, so a leading space also fails
		// this test.
		Pattern pattern = Pattern.compile(startsWith);
		Matcher matcher = pattern.matcher(input);
		boolean ok = matcher.find();
		if (!ok) {
			msg = "The '" + field + "' entered must start with a letter." //$NON-NLS-1$ //$NON-NLS-2$
					+ "\n Please enter another name."; //$NON-NLS-1$
			return msg;
		}

		// matches() needs the whole untrimmed input to be in the set, so a trailing space counts
		// as an invalid character. In Java, \w means ASCII letters, digits and '_'. The '-' is
		// literal because it comes last in the class.
		pattern = Pattern.compile(regexp);
		matcher = pattern.matcher(input);
		boolean matchFound = matcher.matches();

		// Display error when input contains a character outside the
		// allowed set.

		// Invalid name.
		if (!matchFound) {
			msg = "The '" + field + "' contains at least one invalid character." //$NON-NLS-1$ //$NON-NLS-2$
					+ "\n  Please enter another name containing only a letter, symbol #$%-_& or digit."; //$NON-NLS-1$
			return msg;
		}

		// input name is OK so far, make sure it is not a PROGRESS keyword
		if (isKeyWord(input)) {
			// The keyword lookup is reached only after the syntax checks pass, so the bundle is
			// loaded only for well-formed names.
			msg = "The '" + field + "' entered is a PROGRESS keyword." //$NON-NLS-1$ //$NON-NLS-2$
					+ "\n Please enter another name."; //$NON-NLS-1$
			return msg;

		}

		return msg;
	} // end validateName

	/**
	 * Determine if the string is a PROGRESS reserved word.
	 */
	public boolean isKeyWord(String name) {

		// If the "rswords" bundle itself cannot be found, getBundle throws
		// MissingResourceException here, outside the try below.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("rswords"); //$NON-NLS-1$
		boolean flag = false;

		try {
			// The lookup uses the upper-cased name, so matching ignores case as long as the bundle
			// keys are upper case. getString throws for an absent key, so a non-keyword ends in
			// the catch with flag still false.
			String keyword = resourceBundle.getString(name.toUpperCase());
			if (keyword != null) {
				flag = true;
			}
		} catch (MissingResourceException e) {
			// doing nothing as key is not found
		}

		return flag;
	}

	/**
	 * Method to replace any whitespace (including line terminators) with single
	 * space.
	 */
	public String replace(String input) {

		// Each character is replaced one for one, so a run of whitespace becomes a run of spaces
		// of the same length.
		input = input.replaceAll("\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
		input = input.replaceAll("\t", " "); //$NON-NLS-1$ //$NON-NLS-2$
		input = input.replaceAll("\r", " "); //$NON-NLS-1$ //$NON-NLS-2$
		input = input.replaceAll("\f", " "); //$NON-NLS-1$ //$NON-NLS-2$
		// This is the Java backspace character, a literal in the pattern, not the regex word
		// boundary.
		input = input.replaceAll("\b", " "); //$NON-NLS-1$ //$NON-NLS-2$
		return input;
	}

	/**
	 * Syntax check for string attributes in Field names
	 */
	public String sfGoodStringAttr(String input, String field) {
		// An empty string is accepted with no message. A string of spaces is rejected by the
		// character loop below.
		String msg = ""; //$NON-NLS-1$

		// Bail out if input is blank.
		if (input.equals("")) //$NON-NLS-1$
			return msg;

		// Every character must be one of 'T,R,L,C,U' or a digit.
		for (int j = 0; j < input.length(); j++) {
			char c = input.charAt(j);

			if ((c == 'c') || (c == 'C') || (c == 'r') || (c == 'R')
					|| (c == 'L') || (c == 'l') || (c == 'T') || (c == 't')
					|| (c =='U') || (c == 'u') || Character.isDigit(c)) {
				msg = ""; //$NON-NLS-1$
			} else {
				msg = "The '" + field + "' string attribute is invalid." //$NON-NLS-1$ //$NON-NLS-2$
						+ "\n The string may contain a 'T,R,L,C,U' or an integer."; //$NON-NLS-1$
				return msg;
			}
		}

		// Can't have more than one occurrence of either: t,l,r or c (i.e.
		// "TLLC" is invalid), nor more than one U
		boolean justificationUsed = false; // justification is T,R,L or C
		boolean untranslatableUsed = false; // U
		// T, R, L and C share one flag, so "TL" is rejected just like "TT".
		for (int k = 0; k < input.length(); k++) {
			char c = input.charAt(k);
			boolean isJustification = ((c == 'c') || (c == 'C') || (c == 'r')
					|| (c == 'R') || (c == 'L') || (c == 'l') || (c == 'T') || (c == 't'));

			if (justificationUsed && isJustification) {
				msg = "The '" + field + "' string attribute is invalid." //$NON-NLS-1$ //$NON-NLS-2$
						+ "\n The string may contain 'T,R,L,C' only once."; //$NON-NLS-1$
				return msg;
			}
			
			// Also handle U
			if (untranslatableUsed && (c == 'U' || c == 'u')) {
				msg = "The '" + field + "' string attribute is invalid." //$NON-NLS-1$ //$NON-NLS-2$
				+ "\n The string may contain 'U' only once."; //$NON-NLS-1$
				return msg;
			}

			if (isJustification) {
				justificationUsed = true;
			}
			if (c == 'U' || c == 'u') {
				untranslatableUsed = true;
			}
		}

		// Have we entered an integer?
		boolean integerUsed = false;
		for (int l = 0; l < input.length(); l++) {
			char c = input.charAt(l);
			if (Character.isDigit(c)) {
				integerUsed = true;
				break;
			}
		}

		// The letters are blanked and the rest must parse as one int. For example, "R12" becomes "
		// 12", then "12", and passes, while "1R2" becomes "1 2" and fails. Digits beyond the int
		// range also fail.
		if (integerUsed) {
			// Set up variable that will be used to check the validity of the
			// input.
			String newInput = ""; //$NON-NLS-1$
			// Remove all of the spurious characters from the string.
			newInput = input;
			newInput = newInput.replace('c', ' ');
			newInput = newInput.replace('C', ' ');
			newInput = newInput.replace('r', ' ');
			newInput = newInput.replace('R', ' ');
			newInput = newInput.replace('l', ' ');
			newInput = newInput.replace('L', ' ');
			newInput = newInput.replace('t', ' ');
			newInput = newInput.replace('T', ' ');
			
			// Replace u and U
			newInput = newInput.replace('u', ' ');
			newInput = newInput.replace('U', ' ');
			newInput = newInput.trim();
			try {
				Integer.parseInt(newInput);
			} catch (NumberFormatException e) {
				msg = "The '"
						+ field
						+ "' string attribute is invalid."
						+ "\n The text allocation must be a single integer.";
				return msg;
			}
		}

		return msg;
	} // end sfGoodStringAttr

	/**
	 * Criteria checking: Is the value numeric?
	 * 
	 * @param value
	 *            to be checked
	 * @return boolean
	 */
	public boolean checkNumeric(String value) {
		// An empty value returns true because the loop never runs. Character.isDigit also accepts
		// non-ASCII digits.
		boolean flag = true;

		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if (!Character.isDigit(ch)) {
				flag = false;
				break;
			}
		}
		return flag;
	}

}
