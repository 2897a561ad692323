/*
 * Marks each table selected in the tree viewer as multi-tenant by running an ALTER TABLE statement
 * on the session's connection, one table at a time. Tables that MTUtil already reports as
 * multi-tenant are skipped. The first error stops the loop and is logged and shown in a dialog.
 * The tree is refreshed in every case.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TableManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Makes selected table Multi-Tenant
 */

public class MakeTableMultiTenant extends Action {

	SessionTreeNode sessionNode;

	ImageDescriptor ids = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/mt_table_context_menu.gif"));

	TreeViewer tv;

	public MakeTableMultiTenant(SessionTreeNode sessionTreeNode,
			TreeViewer tv) {
		sessionNode = sessionTreeNode;
		this.tv = tv;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ids;
	}

	@Override
	public String getText() {
		return "Make Table Multi-Tenant";
	}

	@Override
	public void run() {

		super.run();
		
		IStructuredSelection sel = (IStructuredSelection) tv.getSelection();
		List<IDbModel> selectionList = sel.toList();
		
		try {
			
			for(IDbModel model : selectionList){
				
				// The same toString() value is used both for this check and as the table name in
				// the SQL, so the two must agree.
				if (MTUtil
						.isNodeMT(sessionNode, model.toString(), "TABLE"))
					continue;
				
				// Prepare alter statement for the Table
				StringBuffer alterTableSQLQuery = new StringBuffer();
				alterTableSQLQuery.append("ALTER TABLE");
				// The name is double-quoted under the PUB schema, so a table shown as Customer
				// gives ALTER TABLE PUB."Customer" SET MULTI_TENANT.
				alterTableSQLQuery.append(" PUB.\"" + model.toString() + "\" ");
				alterTableSQLQuery.append("SET MULTI_TENANT");
				
				// Perform alter table
				SQLConnection con = sessionNode.getConnection();
				// Each table gets its own statement; tables altered before a failure stay altered.
				PreparedStatement st = con.prepareStatement(alterTableSQLQuery
						.toString());
				st.executeUpdate();
			}
			
		} catch (SQLException e) {
			TableManager.LOGGER
					.error("Error in altering table: " + e);
			showMessage("Problem in performing operation.\nError in altering table: "
					+ e.getMessage());
			return;
		} catch (Exception e) {
			// Also catches failures such as a ClassCastException when a selected element is not an
			// IDbModel.
			TableManager.LOGGER
					.error("Error in altering table: " + e);
			showMessage("Problem in perfomring operation.\nError in altering table: "
					+ e.getMessage());
			return;
		} finally {
			// The finally block runs even after the early returns, so the viewer is refreshed on
			// both success and error.
			tv.refresh();
		}

	}

	private void showMessage(String message) {

		// getCurrent() is null when called off the UI thread, so the default display supplies the
		// shell instead.
		Display dis = Display.getCurrent();
		if (dis == null)
			dis = Display.getDefault();

		MessageDialog.openInformation(dis.getActiveShell(), " Make Table Multi-Tenant ",
				message);
	}

}
