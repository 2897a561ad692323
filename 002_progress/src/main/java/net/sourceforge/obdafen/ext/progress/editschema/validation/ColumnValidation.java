package net.sourceforge.obdafen.ext.progress.editschema.validation;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeObject;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * 
 * Field name validation. Check that a string matches one of the accepted
 * regular expressions.
 */

public class ColumnValidation extends BaseValidation {

	/**
	 * @see net.sourceforge.obdafen.ext.progress.editschema.validation.IValidation#isUniqueName(java.lang.Object,
	 *      java.lang.String, java.lang.String, java.lang.String,
	 *      java.lang.String)
	 */
	public boolean isUniqueName(Object sessionNode, String schemaName,
			String colName, String mode, String value) {
		boolean isUnique = false;
		// A null session or schema gives false without touching the database.
		if (sessionNode == null || schemaName == null) {
			return isUnique;
		}

		// Only plain order numbers are placed into the query.
		if (colName == null || !checkNumeric(colName)) {
			return isUnique;
		}

		SessionTreeNode session = (SessionTreeNode) sessionNode;
		SQLConnection conn = null;

		Statement stmt = null;
		ResultSet rs = null;

		try {
			conn = session.getSQLConnection();
			stmt = conn.createStatement();

			// Look up the field that has the given order value.
			rs = stmt.executeQuery("SELECT \"_Field\".\"_Order\" FROM " + //$NON-NLS-1$
                    "\"PUB\".\"_Field\" WHERE " + //$NON-NLS-1$
                    "\"_Field\".\"_Order\" = " + colName); //$NON-NLS-1$

			// The comparison with colName is on the text of the column value. The result is true
			// if any returned row's text equals colName.
			while (rs.next()) {
				String fileName = rs.getString(1);
				if (fileName.equals(colName))
					isUnique = true;
			}
		} catch (Throwable e) {
			// Any failure, including opening the connection or statement, reports false.
			isUnique = false;
			LOGGER
					.error("Error in ColumnValidation:isUniqueName(): " + e); //$NON-NLS-1$
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}

				if (rs != null) {
					rs.close();
				}
			} catch (Throwable e) {
				LOGGER
						.error("Error in ColumnValidation:isUniqueName(): closing statement and result set objects " //$NON-NLS-1$
								+ e);
			}
		}
		return isUnique;
	}

	/**
	 * Returns the data types available for the given Progress version.
	 */
	public String[] getDataTypes(String version) {
		String dataTypes;

		// a one-digit major version (9.1E) is compared as 09.1E
		if (version != null && (version.indexOf('.') == 1 ? "0" + version : version).compareToIgnoreCase("10.1B") >= 0) { //$NON-NLS-1$
			dataTypes = ResourceHandler
					.getResourceString("progress.datatypes101B"); //$NON-NLS-1$
		} else {
			dataTypes = ResourceHandler.getResourceString("progress.datatypes"); //$NON-NLS-1$
		}

		// StringTokenizer skips empty tokens, so the array length always equals the number of
		// non-empty ';'-separated entries.
		StringTokenizer token = new StringTokenizer(dataTypes, ";"); //$NON-NLS-1$
		String[] dataTypeArray = new String[token.countTokens()];

		int count = 0;
		while (token.hasMoreTokens()) {
			dataTypeArray[count++] = token.nextToken();
		}

		return dataTypeArray;
	}	
	
	/**
	 * Get the default format for the dataType @ return format for the data type
	 */
	public String getFormat(String dataType, String format) {
		// For now return empty string as default
		return ""; //$NON-NLS-1$
	}

	/**
	 * Return with default name after comparison with existing names of columns
	 * @param columns
	 * @param defaultColumn
	 * @return name after comparison with the exiting names
	 */
	public String getUniqueColumnName(Object[] columns, String defaultColumn) {
		ColumnMetaData columnMetaData = null;
		String currentNodeName = null;		
		// defaultColumn must be non-empty, because its last character is read below. Matching is a
		// substring test that ignores case. For example, with default "COL" and existing "COL",
		// "COL2" and "MYCOL5", the counters are 0, 2 and 5, and the result is "COL6".
		String checkName = defaultColumn.toUpperCase();
		String newName = null;
		TreeObject columnNode = null;
		List counterList = new ArrayList();
		// Default name will be concatenated with the index appended to default
		// name. Hence take last character as the char to be searched in
		// existing nodes
		String lastChar = (new StringBuilder(String.valueOf(defaultColumn
				.charAt(defaultColumn.length() - 1)))).toString().toUpperCase();

		// Check with existing name and add the name with index of last node
		// i.e. the highest counter value
		for (int i = 0; i < columns.length; i++) {
			columnNode = (TreeObject) columns[i];
			columnMetaData = (ColumnMetaData) columnNode.getTreeObject();
			currentNodeName = columnMetaData.getFieldName().toUpperCase();
			if (currentNodeName.indexOf(checkName) >= 0) {
				// Get the counter part from the string present currentNodeName
				// and add to counterList
				int pos = currentNodeName.lastIndexOf(lastChar);

				if (pos == currentNodeName.length() - 1)
					counterList.add(new Integer("0")); //$NON-NLS-1$
				else {
					String counterStr = currentNodeName.substring(pos + 1,
							currentNodeName.length());
					// The counter is the text after the last occurrence of the last character. A
					// suffix that is not numeric is ignored.
					if (counterStr.matches("^-?\\d+$")) //$NON-NLS-1$
						counterList.add(new Integer(counterStr));
				}
			}
		}

		// If no existing name contains the default, the default is returned unchanged.
		if (counterList.size() > 0) {

			// Sort the counter list so as to get the highest value
			Collections.sort(counterList);

			// counterList.size()-1 gives the index for highest value in the
			// list
			int counterVal = Integer.parseInt(counterList.get(
					counterList.size() - 1).toString()) + 1;
			newName = defaultColumn + counterVal;
		} else {
			newName = defaultColumn;
		}

		return newName;
	}

	/**
	 * Validation of the format against the given regular expression @
	 * returns true if the format is valid else false
	 */
	public boolean validateFormat(String regexp, String format) {
		boolean validate = false;

		// Check whether the format conforms to the regular expression
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(format);
		// If matched, validate is true else false
		if (matcher.matches()) {
			validate = true;
		}
		return validate;
	}

	/**
	 * Validation of the format for the different data types aka
	 * date,datetime,datetime-tz.
	 * 
	 * @param format
	 * @param value
	 * @param type
	 *            [1 - Date, 2-DateTime, 3-DateTime-TZ]
	 * @return boolean
	 */
	public boolean validateDateFormat(String format, String value, int type) {

		boolean isValid = false;
		String timeComponent = null;
		String sep = ""; //$NON-NLS-1$
		// Convert to upper case to support MM as mm.
		format = format.toUpperCase();

		if (format != null && !format.equals("")) { //$NON-NLS-1$
			String dateComponent = format;

			// A date-only format must contain at least one '9'.
			if (type == 1) {
				if (dateComponent.indexOf("9") == -1 //$NON-NLS-1$
						&& !dateComponent.startsWith("9")) { //$NON-NLS-1$
					return false;
				}
			}

			if (type == 2 || type == 3) {
				if (format.indexOf("H") != -1) { //$NON-NLS-1$
					int indexOfH = format.indexOf("H"); //$NON-NLS-1$
					timeComponent = format.substring(indexOfH);
					// separate the date and time part from date time format.
					if (indexOfH == 0
							|| (indexOfH == 1 && !format.substring(
									indexOfH - 1, indexOfH).equals(" "))) { //$NON-NLS-1$
						return false;
					}
					// The split is at the first 'H', and the one character before it is dropped as
					// the separator. For example, "99/99/9999 HH:MM:SS" gives the date
					// "99/99/9999" and the time "HH:MM:SS".
					dateComponent = format.substring(0, indexOfH - 1);
					// validate the characters in the datecomponent [9, /, . , -
					// ]
					for (int j = 0; j < dateComponent.length(); j++) {
						String c = dateComponent.substring(j, j + 1);
						if (!c.equals("9") && !c.equals("/") && !c.equals("-") //$NON-NLS-1$ //$NON-NLS-2$
								&& !c.equals(".") && !c.equals(" ")) { //$NON-NLS-1$
							return false;
						}
					}
				}
			}

			// Compact date formats without separators are accepted as they stand.
			if (dateComponent.equals("999999") //$NON-NLS-1$
					|| dateComponent.equals("99999999")) { //$NON-NLS-1$
				// for date 999999 and 99999999
				isValid = true;
			} else {
				// Validate progress date for input and format value.
				for (int i = 0; i < 3; i++) {
					if (i == 0)
						sep = "/"; //$NON-NLS-1$

					if (i == 1)
						sep = "-"; //$NON-NLS-1$

					if (i == 2)
						sep = "."; //$NON-NLS-1$

					// The separator is placed in a character class, so '.' is literal. Separators
					// are tried in the order '/', '-', '.', and the first one that yields three
					// parts wins. So "99/99/99" passes, while the mixed "99/99-99" never splits
					// into three parts and stays invalid.
					String[] formatSplit = dateComponent
							.split("[" + sep + "]"); //$NON-NLS-1$ //$NON-NLS-2$
					if (formatSplit.length == 3
							&& dateComponent.lastIndexOf(sep) != format
									.length() - 1) {
						// now validate the input value with the format string.
						// validation is here for format [date format]
						// "/" only, "-" only, "9" only, combination of "/" and
						// "9" only, combination of "-" and "9" only
						for (int j = 0; j < dateComponent.length(); j++) {
							String c = dateComponent.substring(j, j + 1);
							if (!c.equals(sep) && !c.equals("9")) { //$NON-NLS-1$
								return false;
							}
							// isValid is set after every accepted character. Any character other
							// than the separator or '9' returns false at once.
							isValid = true;
						}
						break;
					}
				}
			}

			// validation for time format
			if (timeComponent != null) {
				String timeZone = null;
				// check for time-zone for datetime-tz
				if (type == 3) {
					// '+' is tried before '-'. A zone is split off only when there are exactly two
					// parts and the sign is not the last character. Otherwise the whole text is
					// treated as the time.
					if (timeComponent.indexOf("+") != -1) { //$NON-NLS-1$
						String[] timezoneSplit = timeComponent.split("[+]"); //$NON-NLS-1$
						if (timezoneSplit.length == 2
								&& timeComponent.lastIndexOf("+") != timeComponent //$NON-NLS-1$
										.length() - 1) {
							timeZone = timezoneSplit[1];
							timeComponent = timezoneSplit[0];
						}
					} else if (timeComponent.indexOf("-") != -1) { //$NON-NLS-1$
						String[] timezoneSplit = timeComponent.split("[-]"); //$NON-NLS-1$
						if (timezoneSplit.length == 2
								&& timeComponent.lastIndexOf("-") != timeComponent //$NON-NLS-1$
										.length() - 1) {
							timeZone = timezoneSplit[1];
							timeComponent = timezoneSplit[0];
						}
					}

				}

				// for time validation [HH:MM:SS.SSS]
				String[] timeSplit = timeComponent.split("[:]"); //$NON-NLS-1$
				// From here the result is recomputed from the time pattern.
				isValid = false;
				// Accepted examples are "HH:MM:SS.SSS", "H:M:S", "HH:MM" and "H".
				if (timeSplit.length == 3
						&& timeComponent.lastIndexOf(":") != timeComponent //$NON-NLS-1$
								.length() - 1) {
					if ((timeSplit[0].equals("H") || timeSplit[0].equals("HH")) //$NON-NLS-1$ //$NON-NLS-2$
							&& (timeSplit[1].equals("M") || timeSplit[1] //$NON-NLS-1$
									.equals("MM")) //$NON-NLS-1$
							&& (timeSplit[2].equals("S") //$NON-NLS-1$
									|| timeSplit[2].equals("SS") //$NON-NLS-1$
									|| timeSplit[2].equals("SS.") //$NON-NLS-1$
									|| timeSplit[2].equals("SS.S") //$NON-NLS-1$
									|| timeSplit[2].equals("SS.SS") //$NON-NLS-1$
									|| timeSplit[2].equals("SS.SSS") //$NON-NLS-1$
									|| timeSplit[2].equals("S.") //$NON-NLS-1$
									|| timeSplit[2].equals("S.S") //$NON-NLS-1$
									|| timeSplit[2].equals("S.SS") || timeSplit[2] //$NON-NLS-1$
									.equals("S.SSS"))) { //$NON-NLS-1$
						isValid = true;
					}
				} else if (timeSplit.length == 2
						&& timeComponent.lastIndexOf(":") != timeComponent //$NON-NLS-1$
								.length() - 1) {
					if ((timeSplit[0].equals("H") || timeSplit[0].equals("HH")) //$NON-NLS-1$ //$NON-NLS-2$
							&& (timeSplit[1].equals("M") || timeSplit[1] //$NON-NLS-1$
									.equals("MM"))) //$NON-NLS-1$
						isValid = true;
				} else if (timeSplit.length == 1
						&& timeComponent.lastIndexOf(":") != timeComponent //$NON-NLS-1$
								.length() - 1) {
					if (timeSplit[0].equals("H") || timeSplit[0].equals("HH")) //$NON-NLS-1$ //$NON-NLS-2$
						isValid = true;
				}
				// Incase of invalid strings return false
				if (timeZone != null && isValid) {
					isValid = false;
					// The zone part may be "H", "HH", "HH:", "HH:M" or "HH:MM".
					if (timeZone.equals("H") || timeZone.equals("HH") //$NON-NLS-1$ //$NON-NLS-2$
							|| timeZone.equals("HH:") || timeZone.equals("HH:M") //$NON-NLS-1$ //$NON-NLS-2$
							|| timeZone.equals("HH:MM")) { //$NON-NLS-1$
						isValid = true;
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Validates the order value checking it for duplicates
	 * @param orderValue order value to be validated
	 * @param treeViewer object by which we can get to all the nodes
	 * @param selectedcolumnObject selected tree object
	 * @return if it is unique
	 */
	public boolean validateOrder(String orderValue, TreeViewer treeViewer,
			TreeObject selectedcolumnObject) {
		// Get the nodes
		Object[] nodes = getNodes(treeViewer);
		// With no tree or no input, the order is treated as unique.
		if (nodes == null)
			return true;
		
		// Get the index of the selected node
		int index = getSelectedObjectIndex(treeViewer, selectedcolumnObject);

		// loop to check with each object.If it is equal return false
		for (int i = 0; i < nodes.length; i++) {
			TreeObject object = (TreeObject) nodes[i];
			ColumnMetaData colDataObject = (ColumnMetaData) object
					.getTreeObject();

			// The selected node is skipped so it does not clash with its own order value. With
			// index -1, every node is compared.
			if (i == index) {
				continue;
			}
			String order = colDataObject.getOrder();
			// The comparison is textual and ignores case, so "5" and "05" count as different.
			if (order.equalsIgnoreCase(orderValue)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the array of nodes from the treeviewer passed.
	 * @param treeViewer object by which we can get to all the nodes
	 * @return array containing all the column nodes
	 */
	public Object[] getNodes(TreeViewer treeViewer) {
		Object[] columnNode = null;

		if (treeViewer != null) {
			TreeParent root = (TreeParent) treeViewer.getInput();
			if (root != null) {
				Object[] tableNode = root.getChildren();
				if (tableNode != null) {
					// Columns are expected under the first child of the root. An empty child array
					// would fail here.
					TreeParent treeModel = (TreeParent) tableNode[0];
					columnNode = treeModel.getChildren();
				}
			}
		}
		return columnNode;
	}

	/**
	 * Returns the index of the node selected
	 * @param treeViewer
	 * @param selectedColumnNode
	 * @return index of the node that is selected
	 */
	private int getSelectedObjectIndex(TreeViewer treeViewer,
			TreeObject selectedColumnNode) {

		IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();
		Object obj = selection.getFirstElement();
		Object treeObject = null;
		int index = -1;

		if (obj instanceof TreeObject) {
			// The node passed in is replaced. The viewer's current selection alone decides which
			// index is skipped.
			selectedColumnNode = (TreeObject) obj;
			treeObject = selectedColumnNode.getTreeObject();
			// A selected table node leaves the index at -1, so no column is skipped.
			if (!(treeObject instanceof TableMetaData)) {
				index = selectedColumnNode
						.getSelectedObjectIndex(selectedColumnNode);
			}
		}
		return index;
	}
}
