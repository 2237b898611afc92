/*
 * Hands the values to RSAKeyParameters and reads them back through getModulus and getExponent, so
 * the public fields always equal what the getters return.
 */
package rsa;

import org.bouncycastle.crypto.params.RSAKeyParameters;

import java.math.BigInteger;

/** An RSA key (bcprov's RSAKeyParameters) with its modulus and exponent as fields. */
public class RsaKey extends RSAKeyParameters {

    public final BigInteger modulus;
    public final BigInteger exponent;

    public RsaKey(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate, modulus, exponent);
        this.modulus = getModulus();
        this.exponent = getExponent();
    }
}
