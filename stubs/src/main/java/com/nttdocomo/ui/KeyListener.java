/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

public interface KeyListener {
    void keyPressed(Panel panel, int key);

    void keyReleased(Panel panel, int key);
}
