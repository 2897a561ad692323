package net.sourceforge.obdafen.ext.progress.viewschema.security;

import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDBRow;

/**
 * One row of the users table: user id, user name, authentication, DBA,
 * Resource, tenant, domain and SQL-only. The DBA and Resource flags are kept
 * as SecurityComposite.Y or N, whatever the catalog's spelling (y/n or blank).
 */
public class UserRow extends OEDBRow {

	private Object[] values;

	public UserRow(String userId, String userName, String authType, String dba, String resource, String tenant,
			String domain, String sqlOnly) {
		this(new Object[] { userId, userName, authType, flag(dba), flag(resource), tenant, domain, sqlOnly });
	}

	private UserRow(Object[] values) {
		super(values);
		this.values = values;
	}

	public void setDBA(String dba) {
		values[3] = flag(dba);
	}

	public void setResource(String resource) {
		values[4] = flag(resource);
	}

	public void setTenant(String tenant) {
		values[5] = tenant;
	}

	private static String flag(String value) {
		if (value != null && (value.trim().equalsIgnoreCase("y") || value.trim().equalsIgnoreCase(SecurityComposite.Y))) {
			return SecurityComposite.Y;
		}
		return SecurityComposite.N;
	}

}
