package net.sourceforge.obdafen.ext.progress.viewschema.sequences;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * This class contains the methods, data and info specific to Multitenant
 * Sequence node ,which is shown in the Tree panel in the UI.
 */
public class MTSequenceNode extends SequenceNode
{

	public MTSequenceNode(IDbModel parentModel, String name,
			SQLConnection connection)
	{
		super(parentModel, name, connection);
	}

}
