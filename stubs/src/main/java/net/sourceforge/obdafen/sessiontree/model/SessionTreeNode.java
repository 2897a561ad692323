package net.sourceforge.obdafen.sessiontree.model;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.model.DatabaseModel;
import net.sourceforge.squirrel_sql.fw.sql.ISQLAlias;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * Stand-in for ObdaFen's session: an open connection made from an alias (a
 * name and a JDBC URL), its database tree model, and the listeners told when
 * it closes.
 */
public class SessionTreeNode {

	public DatabaseModel dbModel;

	private ISQLAlias alias;

	private SQLConnection connection;

	private List listeners = new ArrayList();

	/** A session named aliasName over a connection opened on url. */
	public SessionTreeNode(String aliasName, String url, Connection connection) {
		this.alias = alias(aliasName, url, connection);
		this.connection = new SQLConnection(connection, null, null);
		dbModel = new DatabaseModel(this);
	}

	/** The alias: SQuirreL's interface has no class in its fw; it answers its name, URL and user. */
	private static ISQLAlias alias(String name, String url, Connection connection) {
		return (ISQLAlias) Proxy.newProxyInstance(ISQLAlias.class.getClassLoader(), new Class[] { ISQLAlias.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getName", "toString" -> name;
				case "getUrl" -> url;
				case "getUserName" -> connection.getMetaData().getUserName();
				case "hashCode" -> System.identityHashCode(proxy);
				case "equals" -> proxy == args[0];
				// Every other ISQLAlias method, getPassword among them, throws here; SQuirreL's
				// SQLAlias answers them all.
				default -> throw new UnsupportedOperationException(method.getName());
				});
	}

	public ISQLAlias getAlias() {
		return alias;
	}

	public SQLConnection getConnection() {
		return connection;
	}

	public SQLConnection getSQLConnection() {
		return connection;
	}

	public void addListener(ISessionTreeClosedListener listener) {
		listeners.add(listener);
	}

	/**
	 * Tells the listeners, then closes the JDBC connection (itself: fw's
	 * SQLConnection.close() closes it in a thread pool that outlives the session).
	 */
	public void close() throws java.sql.SQLException {
		for (int i = 0; i < listeners.size(); i++) {
			((ISessionTreeClosedListener) listeners.get(i)).sessionTreeClosed();
		}
		connection.getConnection().close();
	}

	public String toString() {
		return alias.getName();
	}
}
