/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import com.nttdocomo.io.ConnectionException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class MediaImage {
    private final byte[] data;
    private final String resource;
    private Image image;

    MediaImage(byte[] data, String resource) {
        this.data = data;
        this.resource = resource;
    }

    /** Decodes the JPEG, GIF or PNG. */
    public void use() throws ConnectionException {
        try (InputStream in = data != null ? new ByteArrayInputStream(data)
                : IApplication.current.getClass().getResourceAsStream("/" + resource)) {
            java.awt.image.BufferedImage decoded = ImageIO.read(in);
            if (decoded == null) {
                throw new IOException("not an image");
            }
            image = new Image(decoded);
        } catch (IOException | RuntimeException e) {
            throw new ConnectionException(e.toString());
        }
    }

    public Image getImage() {
        return image;
    }
}
