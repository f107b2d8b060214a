/*
 * Fills fixed lookup tables when constructed, then loads four image resources from the JAR root.
 * The 26-entry table gets a constant for each index, and the 10-entry table defaults to 14 with
 * two entries overridden. An IOException from any image load is swallowed, which skips the loads
 * after it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class LetterTable
{
		private short tileTypes[];
		private short tileTypeCopy[];
		private short tileScores[];

		public LetterTable()
		{
				 tileTypes = new short[26];
				 tileTypeCopy = new short[26];
				 tileScores = new short[10];
				 tileTypes[8] = 10;
					tileTypes[4] = 13;
					tileTypes[23] = 19;
					tileTypes[25] = tileTypes[13] = tileTypes[2] = 15;
					tileTypes[19] = tileTypes[15] = tileTypes[0] = 16;
					tileTypes[24] = tileTypes[10] = tileTypes[7] = 18;
					tileTypes[6] = tileTypes[3] = tileTypes[1] = 17;
					tileTypes[17] = tileTypes[16] = tileTypes[14] = 17;
					tileTypes[21] = tileTypes[20] = 17;
					tileTypes[18] = tileTypes[9] = 12;
					tileTypes[11] = tileTypes[5] = 14;
					tileTypes[12] = 20;
					tileTypes[22] = 25;
				// All 26 indexes are assigned above, so the copy holds no default zeros.
				for (int i = 0; i < 26; i++)
						tileTypeCopy[i] = tileTypes[i];

				for (int i = 0; i < 10; i++)
						tileScores[i] = 14;

				tileScores[1] = 8;
				tileScores[7] = 12;
				// The font images are loaded but not kept.
				try
				{
						Image.createImage("/letter.png");
						Image.createImage("/letter2.png");
						Image.createImage("/spanish.png");
						Image.createImage("/number.png");
				}catch(IOException e1){}
		}
}
