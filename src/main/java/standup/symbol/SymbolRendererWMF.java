/*
 * Turns a WMF picture stream into a BufferedImage by feeding a WMFDecoder to Canvas.createImage as
 * the image source, making white pixels transparent, and, in the second overload, scaling the
 * result to a given height.
 */
package standup.symbol;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import standup.utils.GraphicsUtils;

public class SymbolRendererWMF implements SymbolRenderer {
	
	public BufferedImage renderSymbol(InputStream fis) {
		WMFDecoder WDec = new WMFDecoder(fis);
		// The Canvas is never shown; it is needed only for its createImage method.
		Canvas bogus = new Canvas();
		return GraphicsUtils.toBufferedImage(GraphicsUtils.makeColorTransparent(bogus.createImage(WDec), Color.white));
	}
	
	public BufferedImage renderSymbol(InputStream fis, int height) {
		WMFDecoder WDec = new WMFDecoder(fis);
		Canvas bogus = new Canvas();
		return GraphicsUtils.getScaledInstanceByHeight(GraphicsUtils.toBufferedImage(GraphicsUtils.makeColorTransparent(bogus.createImage(WDec), Color.white)), height);
	}
}
