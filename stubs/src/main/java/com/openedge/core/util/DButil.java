package com.openedge.core.util;

import java.io.File;
import java.nio.file.Files;

import standin.openedge.OpenEdgeDriver;

/**
 * Stands in for OpenEdge's database utility (prodb/procopy behind PDT): creates the new database for the OpenEdge
 * SQL stand-in (standin.openedge), named after the new path's base name without ".db", from the source chosen:
 * DLC's empty.db gives the catalog only, DLC's sports*.db the sample, any other file a copy of the stand-in
 * database of that file's base name. The new path itself gets an empty file, so it can be chosen as a source.
 */
public class DButil {

	private static String dlc;

	public static void setDLC(String dlc) {
		DButil.dlc = dlc;
	}

	/** Returns null when the database was made; else an error is thrown with its message. */
	public static String createDB(String structure, String source, String target, boolean replace, String options) throws Exception {
		File from = new File(source);
		File to = new File(target.endsWith(".db") ? target : target + ".db");
		String name = to.getName().substring(0, to.getName().length() - 3);
		boolean inDlc = new File(dlc).getAbsoluteFile().equals(from.getAbsoluteFile().getParentFile());
		if (inDlc && from.getName().equals("empty.db"))
			OpenEdgeDriver.create(name, false, replace);
		else if (inDlc && from.getName().startsWith("sports"))
			OpenEdgeDriver.create(name, true, replace);
		else
			OpenEdgeDriver.copy(name, from.getName().replaceFirst("\\.db$", ""), replace);
		Files.write(to.toPath(), new byte[0]);
		return null;
	}
}
