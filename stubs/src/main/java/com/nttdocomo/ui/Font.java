/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    public static final int SIZE_SMALL = 0x70000100, SIZE_MEDIUM = 0x70000200, SIZE_TINY = 0x70000400;

    /** Pixel sizes by the size bits 0xF00 of a font type: default, small, medium, large, tiny. */
    private static final int[] SIZES = {14, 14, 16, 24, 12};

    final java.awt.Font awt;
    private final FontMetrics metrics;

    private Font(int size) {
        awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, size);
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awt);
    }

    public static Font getFont(int type) {
        return new Font(SIZES[type >> 8 & 0xF]);
    }

    public int stringWidth(String s) {
        return metrics.stringWidth(s);
    }

    public int getHeight() {
        return metrics.getHeight();
    }
}
