package com.openedge.pdt.core.util;

import standin.openedge.OpenEdgeDriver;

/**
 * Stands in for OpenEdge Architect's (PDT) core utilities: the DLC folder of the OpenEdge install is the setting
 * -Dopenedge.dlc (default ${openedge.sql.dir}/dlc).
 */
public class CorePdtUtil {

	public static String getDefaultProgressDLC() {
		return System.getProperty("openedge.dlc", OpenEdgeDriver.dir().resolve("dlc").toString());
	}
}
