/*
 * Computes a CRC string for a trigger file by driving a runtime entirely through reflection, with
 * its classes reached only by name. getCrcValue checks the resource, refreshes it and looks up a
 * project object for the file's project. It then hands that object, the "getcrc" command and the
 * file's OS path to executeProgressCmd. That method finds the runtime, builds a command object
 * with the database scope, sends it, waits, and reads the result back.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * CRC value generator utility class for trigger files.
 * 
 */

public class TriggerCrcCheckUtil {

    /**
     * Loaded through the runtime object's own class loader rather than this class's, so the name
     * resolves where the runtime lives.
     */
    private static final String COMMAND_CLASS = "com.openedge.core.runtime.ProgressCommand"; //$NON-NLS-1$
    /**
     * Passed as the third constructor argument of every command built in executeProgressCmd.
     */
    public static final String DATABASE_SCOPE = "com.openedge.pdt.project.database.scope";  //$NON-NLS-1$
    
    /**
     * Get the CRC value for the specified file
     * 
     * @param resource Trigger file resource to get the CRC for
     * @return The CRC value. If no CRC could be computed, an empty string is returned.
     */
    public static String getCrcValue(IResource resource) {
        if (resource == null) {
        	throw new IllegalArgumentException("Trigger file resource cannot be null"); //$NON-NLS-1$
        }
        
        try {
	    	// A depth-zero refresh syncs only this resource, so the exists() check below reflects
	    	// the file system; a failed refresh is ignored and that check still decides.
	    	resource.refreshLocal(IResource.DEPTH_ZERO, null);
	    } catch (CoreException e) {
	        // Just try computing even if exception was thrown
	    }
	    
	    if (!resource.exists()) {
	    	throw new IllegalArgumentException("Trigger file resource must exist"); //$NON-NLS-1$
	    }
	    
        String crcValue = ""; //$NON-NLS-1$
        try {

            // When no project object is found, no command runs and the empty default is returned.
            Object oeProjectObj = ProjectUtil.getOEProject(resource.getProject());
            if (oeProjectObj != null) {
                crcValue = executeProgressCmd(oeProjectObj, 
                		"getcrc", //$NON-NLS-1$
                		resource.getLocation().toOSString());
            }
        } catch (Exception excep) {
            // Any exception from the lookup or the reflective chain is printed and swallowed, so
            // the caller gets whatever crcValue held at that point instead of an exception.
            excep.printStackTrace();
        }

    	return crcValue;
    }

    /**
     * Returns the command's result cast to String, or null when getRuntime, the runtime or
     * waitforResult lookups give null or the result is null; reflection failures propagate to the
     * caller.
     */
    public static String executeProgressCmd(Object oeProjectObj, String command, String parameters)
            throws IllegalArgumentException, IllegalAccessException,
            InvocationTargetException, ClassNotFoundException,
            SecurityException, NoSuchMethodException, InstantiationException {

        Method getRuntimeMethod = ReflectionHandler.getMethod("getRuntime", oeProjectObj.getClass(), new Class[]{}); //$NON-NLS-1$
        if (getRuntimeMethod != null) {
            Object runtimeObj = getRuntimeMethod.invoke(oeProjectObj);
            if (runtimeObj != null) {
                Class commandClass = runtimeObj.getClass().getClassLoader().loadClass(COMMAND_CLASS);
                if (commandClass != null) {
                    Method sendCommandMethod = ReflectionHandler.getMethod("runProgressCommand", runtimeObj.getClass(), new Class[]{commandClass}); //$NON-NLS-1$
                    Constructor commandConstructor = commandClass.getConstructor(new Class[]{String.class, String.class, String.class});
                    if (commandConstructor != null) {
                        Object commandObject = commandConstructor.newInstance(new Object[]{command, parameters, DATABASE_SCOPE});
                        // The command is sent first, then waitforResult and getResult are invoked
                        // in that order on the same command object.
                        sendCommandMethod.invoke(runtimeObj, new Object[]{commandObject});
                        Method waitForResultMethod = ReflectionHandler.getMethod("waitforResult", commandObject.getClass(), new Class[]{});   //$NON-NLS-1$
                        if (waitForResultMethod != null) {
                            waitForResultMethod.invoke(commandObject);
                            Method getResultMethod = ReflectionHandler.getMethod("getResult", commandObject.getClass(), new Class[]{});  //$NON-NLS-1$
                            Object result = getResultMethod.invoke(commandObject);
                            if (result != null) {
                                return (String) result;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
}
