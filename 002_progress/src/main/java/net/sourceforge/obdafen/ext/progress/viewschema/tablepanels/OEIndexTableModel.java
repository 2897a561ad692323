/*
 * Turns a result set of index-field rows into a two-level tree of index rows and their field
 * subrows, and acts as the root node of that tree. The constructor reads every row once. It starts
 * a new OEIndexRow whenever the index name changes and attaches one OEIndexSubRow per result row
 * to the current index row. It then closes the result set it was given. getElements and
 * getChildren both return the top-level index rows, and getValue passes the column request on to
 * the element it is given.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;

public class OEIndexTableModel implements IndexInterface {

    private static final String LOCAL = "1";
	private List list;

    public OEIndexTableModel(ResultSet rs, IDetailLogDisplay detailLog, boolean isDBA) {
        list = new ArrayList();
        String lastNm = null;
        OEIndexRow lastRow = null;
        if (rs == null) {
            return;
        }
        try {
        	while (rs.next()) {
        		String area = null;
            	String desc = rs.getString(3);
        		
        		// Column positions shift by one when isDBA is set: the area name is column 1 and
        		// the index name column 2. Otherwise the name is column 1 and the local flag ends
        		// up in column 11 (column 12 for DBA).
        		int index = 1;
        		
        		if(isDBA) {
        			area = rs.getString(index++);
        		}
        		
            	String nm = rs.getString(index++);
            	desc = rs.getString(index++);
            	
            	String idxPrime = rs.getString(index++);  
            
            	boolean active = rs.getBoolean(index++);
            	boolean unique = rs.getBoolean(index++);
            	boolean wordidx = rs.getBoolean(index++);
              
            	String idxFldNm = rs.getString(index++);
            	String typ = rs.getString(index++);
            	String idxFldPrime = rs.getString(index++);
            	boolean asc = rs.getBoolean(index++);
            	boolean isLocal = rs.getString(index++).equals(LOCAL);
            
            	boolean isPrime = false;
            	// An index counts as primary when its number matches the primary index number read
            	// from the row; for example, "3" and "3" give true. A non-numeric value throws and
            	// ends reading through the catch below.
            	if (idxPrime != null && idxFldPrime != null) {
            		isPrime = Integer.parseInt(idxPrime) == 
              		Integer.parseInt(idxFldPrime);
            	}

            	if (nm != null) {      
            		// Rows for one index must arrive consecutively. Only a change of name starts a
            		// new OEIndexRow, so a name that appears again after another name gets a
            		// second row.
            		if (!nm.equals(lastNm)) {
            			lastNm = nm;
            			lastRow = new OEIndexRow(nm, area, desc, isPrime, active,
            					unique, wordidx, this, isDBA, isLocal); 
            			list.add(lastRow);
            		}
            	}
            	if(nm != null) {
            		OEIndexSubRow subRow =
            			new OEIndexSubRow(lastRow, idxFldNm, typ, asc, isDBA);       
            		lastRow.addChild(subRow);
            	}
            }
        }
        catch (Exception e) {
        	OEDetailLog.sqlLengthExceeded(e, "index");
            OEDetailLog.setLog("Error accessing index data", e, false, detailLog);
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (Exception ignored) {
            	// ignored
            }
        }
        
    }

    public Object[] getElements() {
    	return list.toArray();
    }

	public Object getValue(Object element, int columnIndex) {
		return ((IndexInterface) element).getValue(columnIndex);
	}
	@Override
	public Object getParent() {
		return null;
	}
	@Override
	public Object getValue(int i) {
		return null;
	}
	@Override
	public Object[] getChildren() {
		return getElements();
	}

}
