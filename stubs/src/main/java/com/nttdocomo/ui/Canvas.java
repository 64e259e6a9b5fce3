/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import javax.swing.Timer;

public abstract class Canvas extends Frame {
    private final BufferedImage screen = new BufferedImage(Display.getWidth(), Display.getHeight(), BufferedImage.TYPE_INT_RGB);
    private final JComponent view = new JComponent() {
        protected void paintComponent(java.awt.Graphics g) {
            Canvas.this.paint(new Graphics(screen, Canvas.this.background));
            g.drawImage(screen, 0, 0, null);
        }
    };

    private final Timer painter = new Timer(15, e -> view.repaint());

    public Canvas() {
        view.setFocusable(true);
        painter.setRepeats(false);
    }

    public abstract void paint(Graphics g);

    /** Gets the keys, on the app's event thread. */
    public void processEvent(int type, int param) {
    }

    /** Bit n is set while key n is held down. */
    public int getKeypadState() {
        return Emulator.keypad;
    }

    /** Asks for a paint: the screen's own thread calls paint() a moment later, while this canvas is on the screen. */
    public void repaint() {
        if (!painter.isRunning()) {
            painter.start();
        }
    }

    JComponent view() {
        return view;
    }
}
