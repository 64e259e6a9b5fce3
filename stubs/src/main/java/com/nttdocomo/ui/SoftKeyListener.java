/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

public interface SoftKeyListener {
    void softKeyPressed(int softKey);

    void softKeyReleased(int softKey);
}
