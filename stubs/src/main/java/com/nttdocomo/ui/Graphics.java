/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class Graphics {
    public static final int BLACK = 0, RED = 4, WHITE = 7;
    /** HTML's sixteen colours: black, blue, lime, aqua, red, fuchsia, yellow, white, gray, navy, green, teal, maroon, purple, olive, silver. */
    private static final int[] RGB = {0x000000, 0x0000FF, 0x00FF00, 0x00FFFF, 0xFF0000, 0xFF00FF, 0xFFFF00, 0xFFFFFF,
            0x808080, 0x000080, 0x008000, 0x008080, 0x800000, 0x800080, 0x808000, 0xC0C0C0};

    private final Graphics2D g;
    private final Color background;

    Graphics(BufferedImage screen, int background) {
        g = screen.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(Font.getFont(0).awt);
        this.background = new Color(background);
    }

    public static int getColorOfName(int name) {
        return RGB[name];
    }

    /** The canvas is always painted off the screen first: lock and unlock have nothing to do. */
    public void lock() {
    }

    public void unlock(boolean forced) {
    }

    public void setColor(int color) {
        g.setColor(new Color(color));
    }

    public void setFont(Font font) {
        g.setFont(font.awt);
    }

    /** Fills with the canvas's background. */
    public void clearRect(int x, int y, int width, int height) {
        Color color = g.getColor();
        g.setColor(background);
        g.fillRect(x, y, width, height);
        g.setColor(color);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    /** y is the baseline. */
    public void drawString(String s, int x, int y) {
        g.drawString(s, x, y);
    }

    public void drawImage(Image image, int x, int y) {
        g.drawImage(image.image, x, y, null);
    }
}
