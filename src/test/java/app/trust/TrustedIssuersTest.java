/*
 * Builds small RSA certificates with Bouncy Castle and checks TrustedIssuers.findIssuer. The
 * returned candidate must have a subject equal to the certificate's issuer and a public key that
 * verifies the certificate's signature, whatever its position. TrustedIssuers equality ignores
 * order. The certificate helper encodes the to-be-signed part, signs its DER bytes, wraps both in
 * the outer sequence and parses the result with the platform CertificateFactory.
 */
package app.trust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.junit.Test;

public class TrustedIssuersTest {

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit modulus is enough to sign and verify these test certificates.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /** A certificate for subject and key, named as issued by issuer and signed with signingKey. */
    private static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey signingKey)
            throws Exception {
        // The same identifier goes in the signed part and in the outer sequence, since X.509
        // requires the two to match.
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(
                PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        // Every certificate has serial 1, so finding the issuer cannot depend on serial numbers.
        tbs.setSerialNumber(new ASN1Integer(BigInteger.ONE));
        tbs.setIssuer(new X500Name(issuer));
        tbs.setSubject(new X500Name(subject));
        tbs.setStartDate(new Time(new Date(0)));
        tbs.setEndDate(new Time(new Date(4102444800000L)));
        tbs.setSignature(algorithm);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        TBSCertificate tbsCertificate = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signingKey);
        // The signature covers the DER encoding of the to-be-signed part, the same bytes a
        // verifier checks.
        signature.update(tbsCertificate.getEncoded("DER"));
        // The certificate is SEQUENCE { to-be-signed part, algorithm, BIT STRING signature }.
        byte[] der = new DERSequence(new ASN1Encodable[] {tbsCertificate, algorithm,
                new DERBitString(signature.sign())}).getEncoded("DER");
        // Parsing the bytes gives a platform X509Certificate whose verify method can be used
        // against candidate keys.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    @Test
    public void findsTheCaThatSignedTheCertificate() throws Exception {
        KeyPair ca = keyPair();
        KeyPair leaf = keyPair();
        X509Certificate caCertificate = certificate("CN=Root", ca.getPublic(), "CN=Root", ca.getPrivate());
        // This certificate shares the leaf's key but names and signs itself as CN=Other, so its
        // subject never matches the leaf's issuer.
        X509Certificate other = certificate("CN=Other", leaf.getPublic(), "CN=Other", leaf.getPrivate());
        X509Certificate certificate = certificate("CN=Leaf", leaf.getPublic(), "CN=Root", ca.getPrivate());

        TrustedIssuers issuers = new TrustedIssuers(other, caCertificate);
        assertSame(caCertificate, issuers.findIssuer(certificate));
        assertNull(new TrustedIssuers(other).findIssuer(certificate));
        // Equal whatever the order in which the candidates were given.
        assertEquals(new TrustedIssuers(caCertificate, other), issuers);
    }

    @Test
    public void anIssuerWhoseKeyDoesNotVerifyTheSignatureIsPassedOver() throws Exception {
        KeyPair ca = keyPair();
        KeyPair impostor = keyPair();
        X509Certificate real = certificate("CN=Root", ca.getPublic(), "CN=Root", ca.getPrivate());
        // Same subject as the real root but a different key, so it cannot verify the leaf's
        // signature.
        X509Certificate sameName = certificate("CN=Root", impostor.getPublic(), "CN=Root", impostor.getPrivate());
        X509Certificate certificate = certificate("CN=Leaf", keyPair().getPublic(), "CN=Root", ca.getPrivate());

        assertNull(new TrustedIssuers(sameName).findIssuer(certificate));
        // The impostor comes first and is passed over, so a name match alone is not enough.
        assertSame(real, new TrustedIssuers(sameName, real).findIssuer(certificate));
    }
}
