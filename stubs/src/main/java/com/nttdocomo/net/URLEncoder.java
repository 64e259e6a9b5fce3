/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.net;

import java.nio.charset.Charset;

public class URLEncoder {
    /** Encodes in the handset's charset, Shift_JIS. */
    public static String encode(String s) {
        return java.net.URLEncoder.encode(s, Charset.forName("Shift_JIS"));
    }
}
