package com;

import java.io.IOException;
import java.io.InputStream;

/**
 * One download: the body stream, then close.
 */
public interface DataFetcher {

    InputStream getInputStream() throws IOException;

    void close();
}
