/*
 * MIDlet entry point: the constructor gets the Display and builds one GolfCanvas, which startApp
 * shows; exitApp and destroyApp both end the MIDlet through notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GolfDrive extends MIDlet {

	public Display display;
	public GolfCanvas game = null;

	public GolfDrive() {
		this.display = Display.getDisplay(this);
		this.game = new GolfCanvas(this);
	}

	public void startApp() {
		this.display.setCurrent(this.game);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean flag) {
		notifyDestroyed();
	}

	public void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
