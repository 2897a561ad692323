package net.sourceforge.obdafen;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Stand-in for ObdaFen's own icons: plain 16x16 GIFs, a square in a colour
 * made from the icon's name, written once to ${java.io.tmpdir}/obdafen-images.
 */
public class ObdafenImages {

	private static URL icon(String name) {
		File file = new File(System.getProperty("java.io.tmpdir"), "obdafen-images/" + name + ".gif");
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = image.createGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, 16, 16);
				g.setColor(new Color(name.hashCode() & 0x7f7f7f));
				g.fillRect(2, 2, 12, 12);
				g.dispose();
				ImageIO.write(image, "gif", file);
			}
			return file.toURI().toURL();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static URL getAliasWizard() {
		return icon("alias_wizard");
	}

	public static URL getAscOrderIcon() {
		return icon("asc_order");
	}

	public static URL getColumnNewIcon() {
		return icon("column_new");
	}

	public static URL getColumnNewIconIncomplete() {
		return icon("column_new_incomplete");
	}

	public static URL getColumnNodeIcon() {
		return icon("column");
	}

	public static URL getColumnNodeIndexIcon() {
		return icon("column_index");
	}

	public static URL getCopyName() {
		return icon("copy_name");
	}

	public static URL getDBIcon() {
		return icon("database");
	}

	public static URL getDescOrderIcon() {
		return icon("desc_order");
	}

	public static URL getIndexNewIcon() {
		return icon("index_new");
	}

	public static URL getIndexNodeIcon() {
		return icon("index");
	}

	public static URL getRefreshIcon() {
		return icon("refresh");
	}

	public static URL getTableIcon() {
		return icon("table");
	}

	public static URL getTableNewIcon() {
		return icon("table_new");
	}
}
