package com;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A {@link ChainCleaner} that uses a {@link TrustRootIndex}.
 */
public final class CertificateChainCleaner extends ChainCleaner {
    private final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * The returned chain starts with the peer's first certificate and climbs to a trusted one. An
     * empty chain throws NoSuchElementException.
     */
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Retain the original chain and add all trusted certificates. Duplicates will be removed
        // below.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        findTrustedCertificate:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
            // the end of the chain unless it's already present. (That would happen if the first
            // certificate in the chain is itself self-signed and it's also trusted.)
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // Avoids listing the trust anchor twice when the leaf is itself that trusted
                // certificate.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A trusted but not self-signed certificate is an intermediate, so the search
                // keeps climbing past it.
                if (verifySignedBy(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. We're done.
                }
                foundTrustedCertificate = true;
                continue;
            }

            // Search for a certificate in the chain that signed this cert. This is permitted to
            // skip certificates in the chain. The order of certificates in the chain matters only
            // if there are multiple candidate signing certificates.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignedBy(toVerify, signingCert)) {
                    // Removing the signer from the queue stops it from being reused, which
                    // prevents loops between certificates.
                    i.remove();
                    result.add(signingCert);
                    continue findTrustedCertificate;
                }
            }

            // The last ditch! We couldn't verify the certificate chain.
            if (foundTrustedCertificate) {
                return result;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Returns true if {@code certificate} was signed by {@code rootCa}.
     */
    private boolean verifySignedBy(X509Certificate certificate, X509Certificate rootCa) {
        // The name comparison is a fast filter before the costly signature check. Any
        // GeneralSecurityException from verify counts as not signed.
        if (!certificate.getIssuerDN().equals(rootCa.getSubjectDN())) return false;
        try {
            certificate.verify(rootCa.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two cleaners are equal when their trust root indexes are equal, which keeps this
        // consistent with hashCode.
        return other == this
                || (other instanceof CertificateChainCleaner)
                && ((CertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
