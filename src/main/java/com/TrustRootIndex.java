package com;

import java.security.cert.X509Certificate;

/**
 * Index of trusted root certificates.
 */
public interface TrustRootIndex {

    /** The trusted certificate that issued and signed cert, or null. */
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
