/*
 * Loads the sequences owned by PUB from the "_Sequence" table of a catalog or schema and creates
 * one child node per sequence. load() runs the query, puts each node into the inherited list and
 * into a lookup map keyed by upper-case name. On multi-tenant databases, sequences flagged
 * multi-tenant become MTSequenceNode. getSequenceNode reads only that map, so it finds nothing
 * until load() has run.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.sequences;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.AbstractTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.swt.widgets.Composite;

public class SequenceTypeNode extends AbstractTypeNode implements IDbModel {

	private IDbModel parent;
	private String txt;
	private SQLConnection conn;

    @Override
	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	@Override
	public Object getParent() {
		return parent;
	}

	@Override
	public String toString() {
		return txt;
	}

	public String getTitle() {
		return txt;
	}

	private Map sequenceMap = new HashMap();
	private String catalogSchema = "";

	public SequenceTypeNode(IDbModel parentModel, String name, SQLConnection conn) {
		parent = parentModel;
		txt = name;
		this.conn = conn;
		// Here the parent itself is tested, whereas SequenceNode tests its grandparent, which is
		// this node's parent.
		if (parent instanceof CatalogNode) {
			catalogSchema = new StringBuilder().append('"')
					.append(parent.toString()).append('"').append(".PUB.")
					.toString();
		} else {
			catalogSchema = "PUB.";
		}

	}

	@Override
	public void load() {
		ResultSet rs = null;
		PreparedStatement ps = null;
		sequenceMap.clear();
		boolean isMTEnabledDB = DataHandler.isDBMultitenant(conn);
		boolean isMTEnabledSequence = false;
		try {
			// The attributes column is added only for multi-tenant databases, so column 2 exists
			// only then.
			String sql = "SELECT  \"_Seq-Name\" "
					+ (isMTEnabledDB ? ", \"_Seq-Attributes\" [1]" : "")
					+ " FROM " + catalogSchema + "\"_Sequence\" "
					+ " WHERE \"_Seq-owner\" =? ";
			ps = conn.prepareStatement(sql);

			String owner = "PUB";
			ps.setString(1, owner);
			rs = ps.executeQuery();
			while (rs.next()) {
				String name = rs.getString(1);
				if (!isMTEnabledDB) {
					isMTEnabledSequence = false;
				} else {
					// "1" in the first attribute element marks a multi-tenant sequence.
					isMTEnabledSequence = "1".equals(rs.getString(2));
				}
				SequenceNode sqNode = null;
				if (!isMTEnabledSequence) {
					sqNode = new SequenceNode(this, name, conn);
				} else {
					sqNode = new MTSequenceNode(this, name, conn);
				}
				list.add(sqNode);
				// Keys are upper-cased, so MySeq is stored as MYSEQ; two names equal apart from
				// case both enter the list, but the later one replaces the earlier in the map.
				sequenceMap.put(name.toUpperCase(), sqNode);
			}

		} catch (Throwable t) {
			// On any failure both collections are emptied, so the node shows no sequences rather
			// than a partial list.
			list.clear();
			sequenceMap.clear();

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Throwable th) {

			}
		}
	}

	public SequenceNode getSequenceNode(String sequenceName) {
		// Does not upper-case its argument, so callers must pass the upper-case name; returns null
		// for an unknown name.
		return (SequenceNode) sequenceMap.get(sequenceName);
	}

}
