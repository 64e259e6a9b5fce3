/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;

public class Image {
    final BufferedImage image;

    Image(BufferedImage image) {
        this.image = image;
    }
}
