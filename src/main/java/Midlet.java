/*
 * MIDlet entry point: the constructor keeps the Display and this instance in static fields, and
 * startApp shows a new SpinCanvas on that display.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
    public static Display dsp;	//Display	
    public static Midlet mdl;

    public Midlet() {   
    	dsp = Display.getDisplay(this);
    	mdl = this;
    }

    public void startApp() {
        dsp.setCurrent(new SpinCanvas());
    }

    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    	notifyDestroyed();
    }   
}
