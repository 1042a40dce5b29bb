/*
 * Drives the real MIDlet through start, pause, resume and destroy, one test per step, relying on
 * name order because each step starts from the state the previous one left in the static fields of
 * GloftHulk, GameScreen and VservManager. Progress is judged only by polling GameScreen.ticks, so
 * the tests need a running loop rather than any drawing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the real MIDlet in MicroEmulator's headless host, which runs one MIDlet a JVM: the tests go in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GloftHulkTest {

    @BeforeClass
    public static void startHost() {
        System.setProperty("java.awt.headless", "true");
        // Loading the MIDlet with the system class loader lets these tests read the same static
        // fields the MIDlet writes.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GloftHulk"});
    }

    /** Waits up to 30 s for the game to advance from the given tick count, and returns the new count. */
    private static int advancedFrom(final int from) throws InterruptedException {
        // 3000 polls of 10 ms bound the wait to 30 s.
        for (int i = 0; i < 3000 && GameScreen.ticks == from; i++) {
            Thread.sleep(10);
        }
        assertNotEquals("the game advances", from, GameScreen.ticks);
        return GameScreen.ticks;
    }

    /** The display's current screen, once the screen changes asked for so far have been made. */
    private static Displayable current() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The latch is counted down only once the display runs this call, after the screen changes
        // queued before it.
        GloftHulk.display.callSerially(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return GloftHulk.display.getCurrent();
    }

    /**
     * Returns the tick count after 300 ms, long enough for a running 50 ms loop to tick about six
     * times.
     */
    private static int settled() throws InterruptedException {
        Thread.sleep(300);
        return GameScreen.ticks;
    }

    @Test
    public void a_start() throws Exception {
        assertSame(MIDletBridge.getCurrentMIDlet(), GloftHulk.instance);
        final Displayable screen = current();
        assertTrue(screen instanceof GameScreen);
        assertSame(GloftHulk.mainScreen, screen);
        advancedFrom(GameScreen.ticks);
    }

    @Test
    public void b_pause() throws Exception {
        // With the flag false, pauseApp is expected to leave the game running.
        VservManager.startMainApp = false;
        try {
            GloftHulk.instance.pauseApp();
            advancedFrom(settled());
        } finally {
            VservManager.startMainApp = true;
        }
        GloftHulk.instance.pauseApp();
        // Two equal counts 300 ms apart show that the loop has stopped.
        assertEquals("the paused game stands still", settled(), settled());
    }

    @Test
    public void c_resume() throws Exception {
        final GameScreen screen = GloftHulk.mainScreen;
        final int stood = GameScreen.ticks;
        GloftHulk.instance.startApp();
        assertSame(screen, current());
        assertTrue("the game goes on from where it stood", advancedFrom(stood) > stood);
    }

    @Test
    public void d_exit() {
        GloftHulk.instance.destroyApp(true);
        // Destroying the MIDlet is expected to drop its screen.
        assertNull(GloftHulk.mainScreen);
    }
}
