/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import javax.swing.JPanel;

/** Lays a panel's components out in order, line by line. */
public class HTMLLayout {
    JPanel content;

    /** Starts a new line; one more leaves an empty line. */
    public void br() {
        JPanel br = new JPanel();
        br.setName(Panel.BR);
        content.add(br);
    }
}
