/*
 * Marks each selected sequence as multi-tenant: for every tree item not already multi-tenant it
 * builds an ALTER SEQUENCE ... SET MULTI_TENANT statement and runs it on the session's connection.
 * The first failure is logged and ends the loop, and the tree is refreshed in every case.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.SequenceManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class MakeSequenceMultiTenant extends BaseAction {

	SessionTreeNode sessionNode;

	ImageDescriptor ids = ImageDescriptor.createFromURL(ObdafenImages
			.getCopyName());

	TreeViewer tv;

	public MakeSequenceMultiTenant(SessionTreeNode sessionTreeNode,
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
		return "Make Sequence Multi-Tenant";
	}

	@Override
	public void run() {

		super.run();

		IStructuredSelection sel = (IStructuredSelection) tv.getSelection();
		List<IDbModel> selectionList = sel.toList();

		try {

			for (IDbModel model : selectionList) {

				// Sequences that MTUtil already reports as multi-tenant are skipped, so a mixed
				// selection alters only the rest.
				if (MTUtil
						.isNodeMT(sessionNode, model.toString(), "SEQUENCE"))
					continue;

				// Prepare alter statement for the sequence
				StringBuffer alterSequenceSQLQuery = new StringBuffer();
				alterSequenceSQLQuery.append("ALTER SEQUENCE");
				// The name comes from the model's toString and is double-quoted under the fixed
				// PUB schema; for a model named Seq1 the statement is ALTER SEQUENCE PUB."Seq1"
				// SET MULTI_TENANT.
				alterSequenceSQLQuery.append(" PUB.\"" + model.toString() + "\" ");
				alterSequenceSQLQuery.append("SET MULTI_TENANT");

				// Perform alter sequence
				SQLConnection con = sessionNode.getConnection();
				PreparedStatement st = con.prepareStatement(alterSequenceSQLQuery
						.toString());
				st.executeUpdate();
			}

		} catch (SQLException e) {
			// Sequences altered before the failing one stay altered, and none after it are tried.
			SequenceManager.LOGGER
					.error("Error in altering table: " + e);
			return;
		} catch (Exception e) {
			SequenceManager.LOGGER
					.error("Error in altering table: " + e);
			return;
		} finally {
			// Runs after success and after either early return, so the tree shows whatever was
			// changed.
			tv.refresh();
		}

	}

}
