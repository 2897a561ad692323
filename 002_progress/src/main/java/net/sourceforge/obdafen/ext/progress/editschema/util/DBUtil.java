package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * @brief <p> Utility class for housing the functionality to create a new 
 * Progress database.
 * </p>
 */
public class DBUtil {

	/**
	 * These classes are looked up by name in the core bundle at run time, so this plugin has no
	 * compile-time dependency on them.
	 */
	private static final String DB_UTIL_CLASS_NAME = "com.openedge.core.util.DButil";
	private static final String CORE_UTIL_CLASS_NAME = "com.openedge.pdt.core.util.CorePdtUtil";
	private static final String PLUGIN_ID = "com.openedge.pdt.core";
	private static final String METHOD_NAME = "getDefaultProgressDLC";
	
	/**
	 * @brief <p> Copy the contents of the default sports database.
	 */
	public static final int COPY_OF_SPORTS = 1;
	/**
	 * @brief <p> Copy the contents of the default sports2000 database.
	 */
	public static final int COPY_OF_SPORTS2000 = 2;
	/**
	 * @brief <p> Copy the contents of the user-specified database.
	 */
	public static final int COPY_OF_OTHER = 3;
	/**
	 * @brief <p> Copy the contents of the default empty database.
	 */
	public static final int COPY_OF_EMPTY = 4;

	/**
	 * @brief <p> Copy the contents of the default sports2020 database.
	 */
	public static final int COPY_OF_SPORTS2020 = 5;

	/**
	 * @brief <p> Create a new Progress database.
	 * @param newDatabaseFile - The Progress database to be created.
	 * @param replaceIfExists - Whether to replace the database if it already exists.
	 * @param copyType - The type of database to copy (default sports, empty, etc.)
	 * @param copyOfDatabaseName - The name of the database to copy, if COPY_OF_OTHER is passed for copyType
	 * @param newInstance - Whether to pass the -newinstance option when copying a database.
	 * @return <p> null on success, otherwise, a descriptive error message if the database
	 * could not be created.
	 */
	public static String createDatabase(IPath newDatabaseFile, boolean replaceIfExists, int copyType, IPath copyOfDatabaseName, boolean newInstance) throws ClassNotFoundException {
		String msg = null;
		// A null result also comes back when a reflective lookup fails or no DLC is returned, so
		// null alone does not prove the database was created.
		boolean  isCorePluginStarted=isCorePluginStarted();
		
		if (isCorePluginStarted) {
			Bundle coreBundle = Platform.getBundle(PLUGIN_ID);
			// ClassNotFoundException from either loadClass reaches the caller.
			Class coreUtilClass = coreBundle.loadClass(CORE_UTIL_CLASS_NAME);
			Class[] paramTypes = new Class[0];
			Method getDefaultProgressDLCMethod = getMethod(METHOD_NAME,coreUtilClass,paramTypes);
			
			if(getDefaultProgressDLCMethod != null) {			
				Object[] invokeArgs = new Object[0];
				// The method takes no arguments; its result is the DLC install directory, and the
				// bundled databases are resolved from there.
				Object result = invokeMethod(coreUtilClass, getDefaultProgressDLCMethod, invokeArgs);
				if (result != null) {
					String dlc = (String)result;
					IPath dlcDir = new Path(dlc);
				
					Class dbUtilClass = coreBundle.loadClass(DB_UTIL_CLASS_NAME);
					paramTypes = new Class[]{String.class};
					Method setDLCMethod = getMethod("setDLC",dbUtilClass,paramTypes);
					if(setDLCMethod != null) {
						invokeArgs = new Object[]{dlc};
						// setDLC runs before createDB so that DButil works against the same
						// install directory.
						invokeMethod(dbUtilClass, setDLCMethod,invokeArgs);
					
						paramTypes = new Class[]{String.class, String.class,String.class, boolean.class,String.class};
						Method createDBMethod = getMethod("createDB",dbUtilClass,paramTypes);
						if (createDBMethod != null) {
							String dbName = newDatabaseFile.toOSString();
							Boolean replace = new Boolean(replaceIfExists);
							IPath copyDbName = null;
							switch (copyType) {
								case COPY_OF_SPORTS:
									copyDbName = dlcDir.append("sports.db");
									break;
								case COPY_OF_SPORTS2000:
									copyDbName = dlcDir.append("sports2000.db");
									break;
								case COPY_OF_OTHER:
									copyDbName = copyOfDatabaseName;
									break;
								case COPY_OF_EMPTY:
									copyDbName = dlcDir.append("empty.db");
									break;
								// Falls through into default, which only breaks, so this has the
								// same effect as a break.
								case COPY_OF_SPORTS2020:
									copyDbName = dlcDir.append("sports2020.db");
								// copyType must be one of the COPY_OF constants. Any other value
								// leaves copyDbName null, and toOSString below then throws.
								default:
									break;
							}					
							String options = "";
							// -newinstance is passed only when there is a source to copy and the
							// caller asked for it.
							if (copyDbName != null && newInstance) {
								options = "-newinstance";
							}
							Object[] createParams = { null, copyDbName.toOSString(), dbName, replace, options} ;
							Object createResult = invokeMethod(dbUtilClass, createDBMethod, createParams);
							msg = (String)createResult;							
						}
					}
				}		
			}
		}
		else {
			msg = "Core Plugin is not started";
		}		
		return msg;
	}
	
	/**
	 * For static methods Method.invoke ignores the receiver. An exception thrown by the target
	 * becomes its message string, so createDB failures come back as the error text. Reflection
	 * errors return null.
	 */
	private static Object invokeMethod(Class clazz,Method method,Object[] args) {
		
		try {
			return method.invoke(clazz,args);
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		catch (InvocationTargetException e) {
			return e.getTargetException().getMessage();
		}
		return null;		
	}

	/**
	 * Finds public methods only; returns null when the method is missing or access is denied.
	 */
	private static Method getMethod(String methodName,Class clazz,Class[] paramTypes) {
		Method method = null;
		try {
			method = clazz.getMethod(methodName, paramTypes);			
		}
		catch (SecurityException e1) {
			e1.printStackTrace();
		}
		catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		return method;
	}
		
	
	/**
	 * @brief <p> Checks whether the core plugin is started or not
	 * @return <p> true if plugin is started, otherwise false
	 */
	public static boolean isCorePluginStarted(){
		try {
			Bundle coreBundle =  Platform.getBundle(DBUtil.PLUGIN_ID);
			if (coreBundle != null) {
	    		if (coreBundle.getState() == Bundle.ACTIVE) {
	    			return true;
	    		}
	    		else {
	    			return false;
	    		}
			}
			else {
				return false;
			}
		}
		catch (Exception e) {
			return false;
		}
	}
}
