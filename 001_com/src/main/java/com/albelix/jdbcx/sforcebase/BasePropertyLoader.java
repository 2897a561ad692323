package com.albelix.jdbcx.sforcebase;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * JNDI object factory creating a data source from its reference.
 */
public abstract class BasePropertyLoader implements ObjectFactory {

    /**
     * Creates the data source named by the reference and loads its properties.
     * @return the data source, null if obj is no reference to a data source
     */
    @Override
    public Object getObjectInstance(Object obj, Name name, Context nameCtx,
            Hashtable<?, ?> environment) throws Exception {
        // Returning null rather than throwing lets JNDI try other factories for objects this one
        // does not handle.
        if (!(obj instanceof Reference)) {
            return null;
        }
        Reference ref = (Reference)obj;
        // An unknown class name throws ClassNotFoundException out to the JNDI caller, not null.
        Class<?> cls = Class.forName(ref.getClassName());
        if (!BaseDataSource.class.isAssignableFrom(cls)) {
            return null;
        }
        // The named class needs an accessible no-argument constructor.
        BaseDataSource bds = (BaseDataSource)cls.getDeclaredConstructor().newInstance();
        RefAddr refAddr;
        // This is set before the subclass loads its properties, so a subclass that also sets spy
        // attributes overrides this value.
        if ((refAddr = ref.get("spyattributes")) != null) bds.setSpyAttributes((String)refAddr.getContent());
        implLoadProperties(ref, bds);
        return bds;
    }

    /**
     * Loads the properties of the subclass from the reference.
     * @param ref The reference to read properties from.
     * @param bds The data source to set them on.
     */
    protected abstract void implLoadProperties(Reference ref, BaseDataSource bds);
}
