/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.util;

public class Phone {
    /** The handset's own properties ("user-id"): a setting, -Dphone.user-id=..., with a default. */
    public static String getProperty(String key) {
        return System.getProperty("phone." + key, "EMULATOR01");
    }
}
