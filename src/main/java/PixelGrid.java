/*
 * Records an image's width and height and copies all of its pixels, row by row, into an int array
 * as packed ARGB values via getRGB.
 */
import javax.microedition.lcdui.Image;

public final class PixelGrid
{

		public int width;
		public int height;
		private int pixels[];


		public PixelGrid(Image image)
		{
				width = image.getWidth();
				height = image.getHeight();
				int totalPixels = width * height;
				Image.createImage(width, height).getGraphics();
				pixels = new int[totalPixels];
				image.getRGB(pixels, 0, width, 0, 0, width, height);
		}
}
