import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the outside ad SDK, which can't be had here. It shows no ad: each call hands
 * straight back to the MIDlet.
 */
public class VservManager {

    /** False until the start ad is over. */
    public static boolean startMainApp;

    private final MIDlet midlet;

    /** The config table is not used by the stand-in. */
    public VservManager(final MIDlet midlet, final Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((GloftHulk) midlet).startApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
