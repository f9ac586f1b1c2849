package standup.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.RGBImageFilter;

/**
 * Image helpers for the symbol renderers: copying any Image into a BufferedImage, making one
 * colour transparent, and scaling to a height.
 */
public class GraphicsUtils {

    /**
     * An ARGB copy of the image. The pixels are grabbed from the image's producer, waiting until
     * the image is complete; a grab that fails or is interrupted gives null.
     */
    public static BufferedImage toBufferedImage(Image image) {
        // A width and height of -1 grab the whole image. true asks for pixels in the default ARGB
        // model.
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
        try {
            if (!grabber.grabPixels()) {
                return null;
            }
        } catch (InterruptedException exc) {
            // Restores the interrupt flag so that callers can still see the interruption.
            Thread.currentThread().interrupt();
            return null;
        }
        int width = grabber.getWidth();
        int height = grabber.getHeight();
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // The scansize equals the width because the grabbed pixels are packed row after row.
        bufferedImage.setRGB(0, 0, width, height, (int[])grabber.getPixels(), 0, width);
        return bufferedImage;
    }

    /**
     * The image with every pixel of the given colour (alpha ignored) made fully transparent.
     */
    public static Image makeColorTransparent(Image image, final Color color) {
        RGBImageFilter filter = new RGBImageFilter() {
            // Only RGB is compared; alpha is masked off on both sides.
            private final int rgb = color.getRGB() & 0xFFFFFF;

            public int filterRGB(int x, int y, int argb) {
                if ((argb & 0xFFFFFF) == rgb) {
                    // Keeps the RGB but sets alpha to 0, e.g. 0xFFFFFFFF becomes 0x00FFFFFF.
                    return argb & 0xFFFFFF;
                }
                return argb;
            }
        };
        return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(image.getSource(), filter));
    }

    /**
     * The image scaled to the given height, with its width scaled by the same factor.
     */
    public static BufferedImage getScaledInstanceByHeight(BufferedImage image, int height) {
        // The width is rounded and at least 1. For example, 300 by 200 scaled to height 50 gives a
        // width of 75.
        int width = Math.max(1, (int)Math.round((double)image.getWidth() * height / image.getHeight()));
        // ARGB so that transparent pixels stay transparent.
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        // Bilinear gives smoother scaling than nearest neighbour.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return scaled;
    }
}
