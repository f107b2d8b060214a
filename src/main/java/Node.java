/*
 * Represents one drawable piece at a screen position, where an integer kind picks which of the
 * shared static images it shows. loadImages must run before draw, because draw reads the static
 * image fields that loadImages fills. The images are shared by every node, while position, kind
 * and flags belong to each instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Node {
    public int x, y;
    public int lastX = -1, lastY = -1;
    public int kind;
    public int nextX = -1;
    public int nextY = -1;
    public boolean highlighted = false;
    public boolean selected = false;
    public boolean forward = true;

    /**
     * Shared by all nodes and loaded at most once each; any field whose load fails, or that comes
     * after a failed load in loadImages, stays null.
     */
    public static Image image8,
            image9,
            image1,
            image2,
            image3,
            image4,
            altImage8;

    /**
     * Stores only the starting position and kind; the flags keep their field defaults and no
     * images are loaded here, so loadImages is still needed before the first draw.
     */
    public Node(GolfCanvas golfCanvas, int startX, int startY, int startKind) {
        x = startX;
        y = startY;
        kind = startKind;
    }

    public static void loadImages() {
        // One try covers every load, so the first failure skips all later loads in this call;
        // calling again retries only the fields still null.
        try {
            if (image8 == null) {
                image8 = Image.createImage("/p8.png");
            }
            if (image9 == null) {
                image9 = Image.createImage("/p9.png");
            }
            if (image1 == null) {
                image1 = Image.createImage("/p1.png");
            }
            if (image2 == null) {
                image2 = Image.createImage("/p2.png");
            }
            if (image3 == null) {
                image3 = Image.createImage("/p3.png");
            }
            if (image4 == null) {
                image4 = Image.createImage("/p4.png");
            }
            if (altImage8 == null) {
                altImage8 = Image.createImage("/p8.png");
            }
        } catch (Exception e) {
            // images that failed to load stay null
        }
    }

    /**
     * Draws the image for kind with its top-left corner at (x, y), since anchor 0 is treated as
     * TOP|LEFT; a kind other than 1-4, 8 or 9 matches no case and draws nothing.
     */
    public final void draw(Graphics g) {
        try {
            switch (kind) {
                case 8:
                    if (selected) {
                        g.drawImage(image8, x, y, 0);
                    } else {
                        g.drawImage(image8, x, y, 0);
                    }
                    break;
                case 9:
                    if (selected) {
                        g.drawImage(image9, x, y, 0);
                    } else {
                        g.drawImage(image9, x, y, 0);
                    }
                    break;

                case 1:
                    if (selected) {
                        g.drawImage(image1, x, y, 0);
                    } else {
                        g.drawImage(image1, x, y, 0);
                    }
                    break;
                case 2:
                    if (selected) {
                        g.drawImage(image2, x, y, 0);
                    } else {
                        g.drawImage(image2, x, y, 0);
                    }
                    break;
                case 3:
                    if (selected) {
                        g.drawImage(image3, x, y, 0);
                    } else {
                        g.drawImage(image3, x, y, 0);
                    }
                    break;
                case 4:
                    if (selected) {
                        g.drawImage(image4, x, y, 0);
                    } else {
                        g.drawImage(image4, x, y, 0);
                    }
                    break;
            }
        } catch (Exception e) {
            // Reached when the image for this kind is still null or drawing fails; the node is
            // skipped for this paint instead of passing the error to the caller.
            System.out.println("err in node draw>>>" + e);
        }
    }
}
