package org.eclipse.swt.svg;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.internal.image.SVGRasterizer;

/**
 * Stand-in for SWT's SVG support (the org.eclipse.swt.svg fragment, built for
 * Java 21 only). JFace loads its own icons (dialog banners, the status line's
 * and the wizard's stop button...) as SVG and fails without a rasterizer; this
 * one gives a transparent image of the size the SVG's width and height say
 * (16 if it says none), scaled by the zoom.
 */
public class JSVGRasterizer implements SVGRasterizer {

	public ImageData rasterizeSVG(InputStream stream, int zoom) {
		String svg = read(stream);
		return image(size(svg, "width") * zoom / 100, size(svg, "height") * zoom / 100);
	}

	public ImageData rasterizeSVG(InputStream stream, int width, int height) {
		// The SVG is read only to drain the stream; SWT's rasterizer draws it at that size.
		read(stream);
		return image(width, height);
	}

	private static String read(InputStream stream) {
		try {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static int size(String svg, String attribute) {
		Matcher m = Pattern.compile("<svg[^>]*?\\s" + attribute + "=\"([0-9.]+)").matcher(svg);
		return m.find() ? Math.max(1, (int) Double.parseDouble(m.group(1))) : 16;
	}

	private static ImageData image(int width, int height) {
		ImageData data = new ImageData(Math.max(1, width), Math.max(1, height), 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		data.alphaData = new byte[data.width * data.height];
		return data;
	}
}
