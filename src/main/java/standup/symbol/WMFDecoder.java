package standup.symbol;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.poi.hwmf.usermodel.HwmfPicture;

/**
 * An ImageProducer for a Windows Metafile (WMF): the stream is decoded with Apache POI's HWMF,
 * drawn on a white image of the picture's size, and that image's pixels are produced.
 */
public class WMFDecoder implements ImageProducer {

	/**
	 * The drawn image's pixels; every ImageProducer call is handed on to it.
	 */
	private ImageProducer source;

	/**
	 * Reads and draws the whole stream at once; a stream that cannot be read as WMF throws
	 * UncheckedIOException.
	 */
	public WMFDecoder(InputStream in) {
		HwmfPicture picture;
		try {
			picture = new HwmfPicture(in);
		} catch (IOException exc) {
			// Wrapped because the constructor declares no checked exception.
			throw new UncheckedIOException(exc);
		}
		// the picture's size in points, rounded up to whole pixels
		Dimension2D size = picture.getSize();
		// Each side is at least 1, since BufferedImage rejects a zero size. For example, 40.2 by 0
		// points gives 41 by 1.
		int width = Math.max(1, (int)Math.ceil(size.getWidth()));
		int height = Math.max(1, (int)Math.ceil(size.getHeight()));
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// A new RGB image starts black and has no alpha, so the background is painted white first.
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		picture.draw(g, new Rectangle2D.Double(0, 0, width, height));
		g.dispose();
		source = image.getSource();
	}

	public void addConsumer(ImageConsumer ic) {
		source.addConsumer(ic);
	}

	public boolean isConsumer(ImageConsumer ic) {
		return source.isConsumer(ic);
	}

	public void removeConsumer(ImageConsumer ic) {
		source.removeConsumer(ic);
	}

	public void startProduction(ImageConsumer ic) {
		source.startProduction(ic);
	}

	public void requestTopDownLeftRightResend(ImageConsumer ic) {
		source.requestTopDownLeftRightResend(ic);
	}
}
