package net.sourceforge.obdafen.dbviewer.details;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Stand-in for one of ObdaFen's own detail panels of a table: a table of what
 * one DatabaseMetaData call answers for it, read when the panel is first shown.
 */
public class MetaDataPanel implements IActivablePanel {

	/** The DatabaseMetaData call of a panel. */
	public interface Query {
		ResultSet read(DatabaseMetaData md, TableNode table) throws SQLException;
	}

	private String text;

	private Query query;

	private SessionTreeNode sessionNode;

	private TableNode tableNode;

	private IDetailLogDisplay detailLog;

	private Table table;

	public MetaDataPanel(String text, TableNode tableNode, Query query) {
		this.text = text;
		this.tableNode = tableNode;
		this.query = query;
	}

	public String getText() {
		return text;
	}

	public Control create(SessionTreeNode sessionNode, IDbModel node, Composite parent) {
		this.sessionNode = sessionNode;
		detailLog = (IDetailLogDisplay) parent.getData();
		table = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}

	public void activate() {
		if (table.getColumnCount() > 0) {
			return;
		}
		try {
			ResultSet rs = query.read(sessionNode.getSQLConnection().getSQLMetaData().getJDBCMetaData(), tableNode);
			ResultSetMetaData rsmd = rs.getMetaData();
			for (int c = 1; c <= rsmd.getColumnCount(); c++) {
				new TableColumn(table, SWT.NONE).setText(rsmd.getColumnLabel(c));
			}
			while (rs.next()) {
				TableItem item = new TableItem(table, SWT.NONE);
				for (int c = 1; c <= rsmd.getColumnCount(); c++) {
					String value = rs.getString(c);
					item.setText(c - 1, value == null ? "" : value);
				}
			}
			rs.close();
			for (int c = 0; c < table.getColumnCount(); c++) {
				table.getColumn(c).pack();
			}
		} catch (SQLException e) {
			detailLog.setMessage(e.getMessage());
		}
	}

	public void dispose() {
		table.dispose();
	}
}
