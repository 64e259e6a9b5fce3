/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

public interface ComponentListener {
    int BUTTON_PRESSED = 1;
    int SELECTION_CHANGED = 2;

    void componentAction(Component source, int type, int param);
}
