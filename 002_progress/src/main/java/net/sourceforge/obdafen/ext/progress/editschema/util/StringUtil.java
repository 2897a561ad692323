package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.util.List;

/**
 * Utility for Strings.
 */
public class StringUtil {
	/**
	 * Formats a list into a comma-delimited string of single-quoted values.
	 * @param list 
	 * @return "'value1', 'value2', 'value3'"
	 */
	public static String getFormattedNameList(List list)
	{
		String nameSequence = "";
		int size = list.size();
		
		if ( size == 1 )
		{
			nameSequence = "'" + list.get(0).toString() + "'";
		}
		else
		{
			for ( int i=0; i<size - 1; i++  )
			{
				nameSequence += "'" + list.get(i) + "'" + ", ";
			}
			nameSequence += "'" + list.get(size-1) + "'";
		}
		return nameSequence;
	}
}
