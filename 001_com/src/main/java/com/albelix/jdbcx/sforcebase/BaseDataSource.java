package com.albelix.jdbcx.sforcebase;

import com.albelix.jdbcx.sforcecloud.CloudPropertyLoader;

import java.io.Serializable;
import java.sql.SQLException;

import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;

/**
 * Base data source holding the properties common to the drivers.
 * Subclasses add their own through the impl* hooks.
 */
public abstract class BaseDataSource implements Referenceable, Serializable {

    private String spyAttributes;

    /**
     * Gets the spy attributes.
     * @return the spy attributes, null when none are set
     */
    public String getSpyAttributes() {
        return this.spyAttributes;
    }

    /**
     * Sets the spy attributes.
     * @param spyAttributes the spy attributes to set
     */
    public void setSpyAttributes(String spyAttributes) {
        this.spyAttributes = spyAttributes;
    }

    /**
     * Method to initialize logging. Subclasses settle the spy attributes
     * here before the connection is described; the base has nothing to add.
     */
    protected void initializeLogging() {
    }

    /**
     * Builds the reference to this data source, read back by CloudPropertyLoader.
     * @return the reference holding the properties of this data source
     */
    public Reference getReference() {
        Reference ref = new Reference(getClass().getName(), CloudPropertyLoader.class.getName(), null);
        if (this.spyAttributes != null) ref.add(new StringRefAddr("spyattributes", this.spyAttributes));
        implAddProperties(ref);
        return ref;
    }

    /**
     * Describes the connection: the common property name/value pairs
     * followed by those of the subclass, after logging is initialized.
     * @return the name=value pairs separated by ';'
     */
    public String getPropertyNameValuePairs() throws SQLException {
        initializeLogging();
        StringBuffer propsb = new StringBuffer();
        if (this.spyAttributes != null) propsb.append("spyattributes=" + this.spyAttributes);
        String implPairs = implGetPropertyNameValuePairs();
        if (propsb.length() > 0 && implPairs.length() > 0) propsb.append(";");
        propsb.append(implPairs);
        return propsb.toString();
    }

    /**
     * Adds the properties of the subclass to the reference.
     * @param ref The reference to add properties to.
     */
    protected abstract void implAddProperties(Reference ref);

    /**
     * Gets the property name/value pairs of the subclass.
     * @return the name=value pairs separated by ';'
     */
    protected abstract String implGetPropertyNameValuePairs() throws SQLException;
}
