/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.io;

import java.io.IOException;

public class ConnectionException extends IOException {
    public ConnectionException(String message) {
        super(message);
    }
}
