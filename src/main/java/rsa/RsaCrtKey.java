/*
 * Passes true, the modulus and the private exponent up to RsaKey, so the inherited exponent is the
 * private one and publicExponent sits beside it; the CRT values are stored as given, with no check
 * here.
 */
package rsa;

import java.math.BigInteger;

/** A private RSA key with its Chinese-remainder parts. */
public class RsaCrtKey extends RsaKey {

    public final BigInteger publicExponent;
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger dP;
    public final BigInteger dQ;
    public final BigInteger qInv;

    public RsaCrtKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
            BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
        super(true, modulus, privateExponent);
        this.publicExponent = publicExponent;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }
}
