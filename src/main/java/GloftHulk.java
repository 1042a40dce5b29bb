/*
 * Runs the MIDlet lifecycle and holds the game back behind a VservManager ad at start and another
 * at exit. startApp builds a config table and calls showAtStart once; after VservManager sets its
 * startMainApp flag, startApp goes to startMainApp, which shows or resumes the GameScreen.
 * pauseApp pauses the game only once that flag is set. destroyApp drops the screen and shows the
 * end ad once.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GloftHulk extends MIDlet {

    /**
     * Set to the running MIDlet by constructorMainApp.
     */
    public static GloftHulk instance = null;
    public static GameScreen mainScreen = null;
    public static Display display = null;

    /**
     * Rebuilt by startApp and destroyApp with string keys and values, then handed to a new
     * VservManager.
     */
    static Hashtable configHashTable;
    /**
     * Set to this MIDlet by destroyApp and passed to the end-ad manager.
     */
    static MIDlet vservMidlet;
    /**
     * Stays true once set, so repeated startApp calls made before the flag is raised create only
     * one start-ad manager.
     */
    static boolean isStartInstanceRunning;
    /**
     * Stays true once set, so a later destroyApp call clears the screen but shows no second end
     * ad.
     */
    static boolean isEndInstanceRunning;

    public GloftHulk() {
        constructorMainApp();
    }

    /**
     * The first call creates the screen and runs GameScreen.startGame(); every later call, such as a
     * resume after pause, reuses that screen and runs GameScreen.resumeGame() instead.
     */
    public final void startMainApp() {
        if (display == null) {
            display = Display.getDisplay(this);
        }
        if (mainScreen == null) {
            mainScreen = new GameScreen();

            display.setCurrent(mainScreen);
            GameScreen.startGame();
        }
        else {
            display.setCurrent(mainScreen);
            GameScreen.resumeGame();
        }
    }

    public final void pauseMainApp() {
        GameScreen.pauseGame();
    }

    public final void destroyApp(final boolean unconditional) {
        if (GloftHulk.mainScreen != null) {
            // With mainScreen null, a later startMainApp would build a new GameScreen and call
            // startGame rather than resumeGame.
            GloftHulk.mainScreen = null;
        }

        vservMidlet=this;
        if (isEndInstanceRunning == true) {
            return;
        }
        isEndInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "1aed4d7a");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        final VservManager vservManager = new VservManager(vservMidlet, GloftHulk.configHashTable);
        vservManager.showAtEnd();
    }

    public final void pauseApp() {
        // Until the start ad hands control back, no game runs, so there is nothing to pause.
        if (VservManager.startMainApp == false) {
            return;
        }
        pauseMainApp();
    }

    public void constructorMainApp() {
        System.gc();
        GloftHulk.instance = this;
    }

    protected void startApp() {
        // Once the start ad has finished, VservManager flags that the game itself may run
        if (VservManager.startMainApp == true) {
            startMainApp();
            return;
        }
        if (isStartInstanceRunning == true) {
            return;
        }
        isStartInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "1aed4d7a");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");

        final VservManager vservManager = new VservManager(this, GloftHulk.configHashTable);
        vservManager.showAtStart();
    }
}
