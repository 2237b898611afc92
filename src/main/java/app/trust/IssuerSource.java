/*
 * Callers must handle a null result, which means no known issuer matched.
 */
package app.trust;

import java.security.cert.X509Certificate;

/** Finds the trusted CA certificate that issued and signed a certificate, or null. */
public interface IssuerSource {

    X509Certificate findIssuer(X509Certificate certificate);
}
