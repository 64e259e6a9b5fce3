/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

public class MediaManager {
    /** "resource:///x": x in the app's jar. */
    public static MediaImage getImage(String location) {
        return new MediaImage(null, location.substring("resource:///".length()));
    }

    public static MediaImage getImage(byte[] data) {
        return new MediaImage(data, null);
    }
}
