/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import javax.swing.JComponent;

public abstract class Frame {
    public static final int SOFT_KEY_1 = 0, SOFT_KEY_2 = 1;

    final String[] softLabels = {"", ""};
    int background = 0xFFFFFF;

    public void setSoftLabel(int softKey, String label) {
        softLabels[softKey] = label;
        Emulator.labels(this);
    }

    public void setBackground(int color) {
        background = color;
    }

    /** What the screen shows of this frame. */
    abstract JComponent view();
}
