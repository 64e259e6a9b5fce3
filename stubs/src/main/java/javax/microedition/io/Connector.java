/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package javax.microedition.io;

import com.nttdocomo.io.HttpConnection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP on java.net, so that the JVM's own proxy settings apply. */
public class Connector {
    public static final int READ = 1;
    public static final int READ_WRITE = 3;

    /**
     * The mode is ignored here, unlike CLDC's Connector, which honours it; a URL that java.net
     * does not open over HTTP throws ClassCastException.
     */
    public static HttpConnection open(String name, int mode, boolean timeouts) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(name).openConnection();
        if (timeouts) {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
        }
        return new HttpConnection() {
            private byte[] body;

            public void setRequestMethod(String method) throws IOException {
                connection.setRequestMethod(method);
            }

            public void connect() throws IOException {
                try (InputStream in = connection.getInputStream()) {
                    body = in.readAllBytes();
                }
            }

            public InputStream openInputStream() {
                return new ByteArrayInputStream(body);
            }

            public void close() {
                connection.disconnect();
            }
        };
    }
}
