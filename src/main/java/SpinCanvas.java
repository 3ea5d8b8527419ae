/*
 * Draws a line from a pivot to a point that advances round it each frame, with the end
 * coordinates, direction flag and frames per second shown as text. paint sleeps 30 ms, moves the
 * end point, then calls repaint, so painting drives its own loop. Pressing FIRE flips the
 * direction and swaps pivot and end point, so the line then turns about its former tip.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SpinCanvas extends Canvas {
	private int centerX;
	private int centerY;
	private int radius;
	private int endX;
	private int endY;
	private double angle;
	private double angleStep;
	private boolean clockwise;

      public SpinCanvas() {
			setFullScreenMode(true);
          centerX = 100;
          centerY = 100;
          radius = 30;
          angle = 0;
          // Each frame moves by angleStep / 18, about 0.1745 radians (10 degrees), so one full
          // turn takes 36 frames.
          angleStep = 3.14159;
          clockwise = true;
      }
         
      private static long fps;                   // frames per second
      private static long frameCount;            // frame count
      private static long lastSampleMillis;      // start time
	
      public final void paint(Graphics g) {
          g.setColor(0,0,0);
          g.fillRect(0,0,getWidth(),getHeight());
          g.setColor(0xFFFFFF);

         
		try {
			Thread.sleep(30);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}        

		if (clockwise) {
          endX = (int)(centerX + radius * Math.cos(angle));
          endY = (int)(centerY + radius * Math.sin(angle));
          angle += angleStep / 18;
		} else {
          // The end lies opposite the angle's direction (angle plus pi) and the angle decreases.
          endX = (int)(centerX - radius * Math.cos(angle));
          endY = (int)(centerY - radius * Math.sin(angle));
          angle -= angleStep / 18;
			
		}
          
          g.drawLine(centerX, centerY, endX, endY);

          g.drawString(""+ endX +":"+ endY + " " + clockwise, 0,0, Graphics.TOP|Graphics.LEFT);
          
          frameCount++;
	   if (lastSampleMillis == 0)
             lastSampleMillis = System.currentTimeMillis();
	   long elapsedMillis = System.currentTimeMillis()
             - lastSampleMillis;
	   // Once a second, fps takes the number of frames painted in that window.
	   if (elapsedMillis >= 1000) {
             fps = frameCount;
             frameCount = 0;
             lastSampleMillis = System.currentTimeMillis();

	   }

	   g.drawString("FPS: "+Long.toString(fps),
           0, Font.getDefaultFont().stringWidth("W") + 6,
           Graphics.TOP|Graphics.LEFT);
	   repaint();
      }


	/*  
	* キーを押すと回転が反対転になる
     */
	protected final void keyPressed(int keyCode) {

		int action = getGameAction(keyCode);
		switch (action) {
			case Canvas.FIRE:

                            if (!clockwise) {
								clockwise = true;
							} else {
                            	clockwise = false;
							}

                            // Swapping makes the old tip the new pivot.
                            int oppositeEndX = endX;
                            endX = centerX;
                            centerX = oppositeEndX;
							
                            int oppositeEndY = endY;
                            endY = centerY;
                            centerY = oppositeEndY;
                            
                            break;
			default:
				break;
			}
	}

	protected final void keyReleased(int keyCode) {

	}
}
