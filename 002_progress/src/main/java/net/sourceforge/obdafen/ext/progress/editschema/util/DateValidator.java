package net.sourceforge.obdafen.ext.progress.editschema.util;

/**
 * Validates date and datetime strings.
 */
public final class DateValidator {
	/**
	 * Shared by all callers and rebuilt on every isDate call.
	 */
	private static int[] daysArray;

	private static int daysInFebruary(int year) {
		// February has 29 days in any year evenly divisible by four,
		// EXCEPT for centurial years which are not also divisible by 400.
		return (((year % 4 == 0) && ((!(year % 100 == 0)) || (year % 400 == 0))) ? 29
				: 28);
	}

	/**
	 * Index 0 is January. Index 1 holds 29 here, but February is actually checked with
	 * daysInFebruary.
	 */
	private static void fillDaysArray() {
		for (int i = 0; i < 12; i++) {
			daysArray[i] = 31;
			if (i == 3 || i == 5 || i == 8 || i == 10)
				daysArray[i] = 30;
			if (i == 1)
				daysArray[i] = 29;
		}
	}

	/**
	 * @param dtStr
	 *            the date or datetime string to check.
	 * @return an error message, or an empty string if the value is valid.
	 * @throws Exception
	 *             if a part of the value cannot be parsed.
	 */
	public static String isDate(String dtStr) throws Exception {
		daysArray = new int[12];
		fillDaysArray();

		String msg = "";

		int day = 0;
		int month = 0;
		int year = 0;
		int hours = 0;
		int mins = 0;
		int secs = 0;
		int hourOffset = 0;
		int minOffset = 0;

		int separator = 0;
		int indexOfColon = 0;
		int indexOfPlus = 0;

		// The first colon fixes the time layout: hours are the two chars before it, minutes the
		// two after it, and seconds start four chars after it.
		indexOfColon = dtStr.indexOf(":");

		separator = dtStr.lastIndexOf("/");
		if (separator == -1) {
			separator = dtStr.lastIndexOf("-");
		}

		day = Integer.parseInt(dtStr.substring(3, 5));
		month = Integer.parseInt(dtStr.substring(0, 2));
		// Only two year digits are read, so "01/15/2024" gives year 20. Year 00 counts as leap
		// because 0 % 400 == 0.
		year = Integer.parseInt(dtStr.substring(separator + 1, separator + 3));

		if (indexOfColon != -1) {
			hours = Integer.parseInt(dtStr.substring(indexOfColon - 2,
					indexOfColon));
			mins = Integer.parseInt(dtStr.substring(indexOfColon + 1,
					indexOfColon + 3));
			secs = Integer.parseInt(dtStr.substring(indexOfColon + 4,
					indexOfColon + 6));
		}

		indexOfPlus = dtStr.indexOf("+");
		// Only a '+' offset is parsed; with no '+', both offsets stay 0.
		if (indexOfPlus != -1) {
			hourOffset = Integer.parseInt(dtStr.substring(indexOfPlus + 1,
					indexOfPlus + 3));
			minOffset = Integer.parseInt(dtStr.substring(indexOfPlus + 4,
					indexOfPlus + 6));
		}

		if (month <= 0 || month > 12) {
			msg = "The month of a date must be from 1 to 12.";
			return msg;
		} else {
			if (day == 0 ) {
				msg = "Days for the month is invalid.";
				return msg;
			}
			// February uses the leap rule; every other month uses the table. For example, 02/29/23
			// fails and 02/29/24 passes.
			for (int i = 0; i < daysArray.length; i++){
				if((i == 1) && (month-1 == i)){
					if(day > daysInFebruary(year)) {
						msg = "Days for the month is invalid.";
						return msg;
					}
				}
				else if ((i == month - 1) && (day > daysArray[i])) {
					msg = "Days for the month is invalid.";
					return msg;
				}
			}		
			
			if (hours > 23) {
				msg = "Invalid hours in datetime value.";
				return msg;
			}

			if (mins > 59) {
				msg = "Invalid minutes in datetime value.";
				return msg;
			}

			// A value of 60 passes this check.
			if (secs > 60) {
				msg = "Invalid seconds in datetime value.";
				return msg;
			}

			if (hourOffset > 23) {
				msg = "Invalid hours offset in timezone value.";
				return msg;
			}

			if (minOffset > 59) {
				msg = "Invalid minutes offset in timezone value.";
				return msg;
			}
		}
		// An empty string means the value is valid.
		return msg;
	}		

}
