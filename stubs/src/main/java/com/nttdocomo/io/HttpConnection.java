/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.io;

import java.io.IOException;
import java.io.InputStream;

public interface HttpConnection {
    String GET = "GET";

    void setRequestMethod(String method) throws IOException;

    /** Makes the whole request and takes the whole answer. */
    void connect() throws IOException;

    /** The whole body of the answer: available() is its length. */
    InputStream openInputStream() throws IOException;

    void close() throws IOException;
}
