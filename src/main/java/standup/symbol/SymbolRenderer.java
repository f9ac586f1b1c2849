package standup.symbol;

import java.awt.image.BufferedImage;
import java.io.InputStream;

/**
 * Turns a symbol file's contents into an image, at its own size or scaled to a height.
 */
public interface SymbolRenderer {

	public BufferedImage renderSymbol(InputStream fis);

	/**
	 * The same as the other method, but scaled to the given height.
	 */
	public BufferedImage renderSymbol(InputStream fis, int height);
}
