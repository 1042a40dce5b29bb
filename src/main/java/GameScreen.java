import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen and its loop. The game's own rules and art are not here: the loop advances
 * the tick count and repaints, and the screen shows that count.
 */
public final class GameScreen extends Canvas {

    static volatile int ticks;
    private static Thread loop;

    /** Starts the game on a fresh state. */
    public static void startGame() {
        ticks = 0;
        resumeGame();
    }

    /** Starts the loop again from where it stopped. */
    public static void resumeGame() {
        if (loop != null) {
            return;
        }
        final GameScreen screen = GloftHulk.mainScreen;
        loop = new Thread() {
            public void run() {
                try {
                    while (true) {
                        ticks++;
                        screen.repaint();
                        Thread.sleep(50);
                    }
                } catch (final InterruptedException e) {
                    // the game is paused or the MIDlet destroyed
                }
            }
        };
        loop.start();
    }

    /** Stops the loop, so that nothing advances while paused. */
    public static void pauseGame() {
        if (loop != null) {
            loop.interrupt();
            loop = null;
        }
    }

    protected void paint(final Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.drawString(String.valueOf(ticks), 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
