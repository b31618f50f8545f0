package com;

import java.security.cert.Certificate;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a peer's certificate chain.
 */
public abstract class ChainCleaner {

    /** The chain from the peer's certificate up to a trusted root. */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
