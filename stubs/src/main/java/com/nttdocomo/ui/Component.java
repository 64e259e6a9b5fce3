/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Dimension;
import javax.swing.JComponent;

public class Component {
    final JComponent view;
    Panel panel;

    Component(JComponent view) {
        this.view = view;
        view.setFont(Font.getFont(0).awt);
    }

    public void setFont(Font font) {
        view.setFont(font.awt);
    }

    /** At the least the size that it needs to show itself. */
    public void setSize(int width, int height) {
        Dimension need = view.getPreferredSize();
        view.setPreferredSize(new Dimension(Math.max(width, need.width), Math.max(height, need.height)));
    }

    public void setForeground(int color) {
        view.setForeground(new Color(color));
    }
}
