/*
 * Tests the Midlet in MicroEmulator's headless host. Each test starts the host, then waits for a
 * SpinCanvas on the static Midlet.dsp display or builds its own. Frames are painted into a
 * recording Graphics, so each frame's line endpoints and readout become a plain string to compare.
 * The tests cover screen height, rotation per frame, FIRE and UP handling, pause and resume, and
 * destroy.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/** Starts Midlet in MicroEmulator's headless host, as the emulator starts it, before each test. */
public class MidletTest {
    /** Records the line and the readout that one frame draws. */
    static class Frame extends Graphics {
        /**
         * Each drawLine appends "x1,y1-x2,y2" and each drawString appends a space and its text;
         * colour and fill calls record nothing, so they never affect comparisons.
         */
        String drawn = "";
        public void setColor(int rgb) {}
        public void setColor(int r, int g, int b) {}
        public void fillRect(int x, int y, int w, int h) {}
        public void drawLine(int x1, int y1, int x2, int y2) { drawn += x1 + "," + y1 + "-" + x2 + "," + y2; }
        public void drawString(String s, int x, int y, int anchor) { drawn += " " + s; }
    }

    static String frame(Displayable canvas) {
        Frame f = new Frame();
        ((SpinCanvas) canvas).paint(f);
        // The FPS count depends on timing, so a trailing " FPS: 42" becomes " FPS".
        return f.drawn.replaceFirst(" FPS: \\d+$", " FPS");
    }

    static void press(SpinCanvas c, int gameAction) {
        // Going through getKeyCode makes the test follow the device's own key mapping.
        c.keyPressed(c.getKeyCode(gameAction));
    }

    /** The host sets the current screen on its own thread: waits for a SpinCanvas other than old. */
    static Displayable shown(Displayable old) throws InterruptedException {
        // Polls 100 times at 50 ms, about five seconds, before failing.
        for (int i = 0; i < 100; i++) {
            Displayable d = Midlet.dsp.getCurrent();
            // Passing null accepts the first SpinCanvas; otherwise the instance must differ from
            // old.
            if (d instanceof SpinCanvas && d != old) return d;
            Thread.sleep(50);
        }
        throw new AssertionError("no new SpinCanvas is shown");
    }

    @Before
    public void startHost() {
        System.setProperty("java.awt.headless", "true");
        // Memory record storage keeps tests from sharing stored data, and the system loader lets
        // the test read the same Midlet statics.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Midlet"});
    }

    @Test
    public void startShowsFullScreenSpinCanvas() throws Exception {
        Displayable d = shown(null);
        assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), d.getHeight());
        assertTrue(frame(d).matches("100,100-\\d+,\\d+ \\d+:\\d+ true FPS"));
    }

    @Test
    public void eachFrameTurnsLineTenDegreesClockwise() {
        SpinCanvas c = new SpinCanvas();
        // Length 30 at ten degrees gives 30·cos10° ≈ 29.5 and 30·sin10° ≈ 5.2, expected as
        // 129,105.
        assertEquals("100,100-130,100 130:100 true FPS", frame(c));
        assertEquals("100,100-129,105 129:105 true FPS", frame(c));
    }

    @Test
    public void fireReversesSpinAroundTheTip() {
        SpinCanvas c = new SpinCanvas();
        frame(c);
        press(c, Canvas.FIRE);
        // After FIRE the old tip 130,100 is the pivot and the flag reads false.
        assertEquals("130,100-100,94 100:94 false FPS", frame(c));
        assertEquals("130,100-100,100 100:100 false FPS", frame(c));
        press(c, Canvas.UP);
        assertEquals("130,100-100,105 100:105 false FPS", frame(c));
        press(c, Canvas.FIRE);
        // A second FIRE pivots on the current tip 100,105 and restores true.
        assertEquals("100,105-128,94 128:94 true FPS", frame(c));
    }

    @Test
    public void resumeShowsFreshCanvas() throws Exception {
        Displayable first = shown(null);
        MIDletAccess host = MIDletBridge.getMIDletAccess(Midlet.mdl);
        host.pauseApp();
        host.startApp();
        shown(first);
    }

    @Test
    public void destroyEndsMidlet() {
        Midlet m = Midlet.mdl;
        assertSame(m, MIDletBridge.getCurrentMIDlet());
        m.destroyApp(true);
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }
}
