/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Panel extends Frame {
    static final String BR = "br";

    private final JPanel content = new JPanel(new Lines());
    private final JLabel title = new JLabel();
    private final JPanel view = new JPanel(new BorderLayout());
    private SoftKeyListener softKeys;
    private ComponentListener components;

    public Panel() {
        content.setBackground(Color.WHITE);
        view.add(title, BorderLayout.NORTH);
        view.add(new JScrollPane(content, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void add(Component component) {
        component.panel = this;
        content.add(component.view);
    }

    public void setLayoutManager(HTMLLayout layout) {
        layout.content = content;
    }

    public void setSoftKeyListener(SoftKeyListener listener) {
        softKeys = listener;
    }

    public void setComponentListener(ComponentListener listener) {
        components = listener;
    }

    /** The three parts' panel key listeners do nothing: the keys go to the panel's components. */
    public void setKeyListener(KeyListener listener) {
    }

    /**
     * Only softKeyReleased is called here, never softKeyPressed, whereas the handset's runtime
     * calls the listener on both press and release.
     */
    void softKey(int softKey) {
        if (softKeys != null) {
            softKeys.softKeyReleased(softKey);
        }
    }

    void action(Component source, int type, int param) {
        Emulator.run(() -> {
            if (components != null) {
                components.componentAction(source, type, param);
            }
        });
    }

    JComponent view() {
        return view;
    }

    /** In order, left to right within the screen's width; a br starts a new line. */
    private static final class Lines implements LayoutManager {
        public Dimension preferredLayoutSize(Container c) {
            return place(c, false);
        }

        public Dimension minimumLayoutSize(Container c) {
            return place(c, false);
        }

        public void layoutContainer(Container c) {
            place(c, true);
        }

        public void addLayoutComponent(String name, java.awt.Component c) {
        }

        public void removeLayoutComponent(java.awt.Component c) {
        }

        private Dimension place(Container c, boolean set) {
            int width = Display.getWidth() - 20, x = 2, y = 2, line = 0, widest = 0;
            for (java.awt.Component k : c.getComponents()) {
                Dimension d = k.getPreferredSize();
                boolean br = BR.equals(k.getName());
                if (br || x > 2 && x + d.width > width) {
                    y += line > 0 ? line + 2 : 16;
                    x = 2;
                    line = 0;
                }
                if (!br) {
                    d.width = Math.min(d.width, width - 2);
                    if (set) {
                        k.setBounds(x, y, d.width, d.height);
                    }
                    x += d.width + 2;
                    line = Math.max(line, d.height);
                    widest = Math.max(widest, x);
                }
            }
            return new Dimension(widest, y + line + 2);
        }
    }
}
