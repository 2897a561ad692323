package org.eclipse.core.runtime;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;

import org.osgi.framework.Bundle;

/**
 * Stand-in for Eclipse's runtime platform. There is no OSGi framework here:
 * every bundle id names a started bundle whose classes are the class path's,
 * and a bundle's entries are looked up first as files under the install
 * folder -Dobdafen.home (default: the working directory), else as class-path
 * resources. So "plugins/openedge_ext.jar" is ${obdafen.home}/plugins/openedge_ext.jar,
 * and "plugins/icons/x.gif" that file or the class-path resource plugins/icons/x.gif.
 */
public final class Platform {

	/** The started bundle of that id. */
	public static Bundle getBundle(String symbolicName) {
		return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getSymbolicName", "toString" -> symbolicName;
				case "getState" -> Bundle.ACTIVE;
				case "start" -> null;
				case "loadClass" -> Class.forName((String) args[0], true, Platform.class.getClassLoader());
				case "hashCode" -> symbolicName.hashCode();
				case "equals" -> args[0] == proxy;
				default -> throw new UnsupportedOperationException(method.getName());
				});
	}

	/** The URL of the bundle's entry at that path (see above), or null if there is none. */
	@Deprecated
	public static URL find(Bundle bundle, IPath path) {
		File file = new File(System.getProperty("obdafen.home", System.getProperty("user.dir")), path.toString());
		if (file.exists()) {
			try {
				return file.getAbsoluteFile().toURI().toURL();
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException(e);
			}
		}
		return Platform.class.getClassLoader().getResource(path.makeRelative().toString());
	}

	/** The URL itself: find already answers file or class-path URLs. */
	@Deprecated
	public static URL resolve(URL url) throws java.io.IOException {
		return url;
	}
}
