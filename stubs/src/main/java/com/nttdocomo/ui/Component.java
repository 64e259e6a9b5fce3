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

    public void setSize(int width, int height) {
        view.setPreferredSize(new Dimension(width, height));
    }

    public void setForeground(int color) {
        view.setForeground(new Color(color));
    }
}
