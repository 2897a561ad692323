package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.lang.reflect.Method;

/**
 * Looks up methods of the OpenEdge tool classes, which are reached by reflection only.
 */
class ReflectionHandler {

	/**
	 * Returns the public method of the class, else the method declared by the
	 * class or one of its superclasses (made accessible), else null.
	 */
	static Method getMethod(String name, Class<?> cls, Class[] paramTypes) {
		try {
			return cls.getMethod(name, paramTypes);
		} catch (NoSuchMethodException e) {
			// look for a non-public one below
		}
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, paramTypes);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// try the superclass
			}
		}
		return null;
	}
}
