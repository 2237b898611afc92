/*
 * Checks that EncodedPrivateKey wraps NewHope private parameters and encodes them as a PKCS#8
 * PrivateKeyInfo carrying the NewHope OID, which Bouncy Castle's PrivateKeyFactory decodes back to
 * the same secret, and that equals and hashCode depend on the contents of the secret array.
 */
package crypto.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.util.Arrays;
import org.junit.Test;

public class EncodedPrivateKeyTest {

    private static EncodedPrivateKey key(short[] secret) {
        EncodedPrivateKey key = new EncodedPrivateKey();
        key.keyInfo = new NHPrivateKeyParameters(secret);
        return key;
    }

    @Test
    public void encodesAsPkcs8ThatBcprovReadsBackAndComparesBySecret() throws Exception {
        // A negative value and one above the byte range show that every short comes back whole.
        short[] secret = {0x1234, 7, -1, 300};
        EncodedPrivateKey key = key(secret);

        byte[] encoded = key.getEncoded();
        assertEquals(PQCObjectIdentifiers.newHope,
                PrivateKeyInfo.getInstance(encoded).getPrivateKeyAlgorithm().getAlgorithm());
        assertArrayEquals(secret, ((NHPrivateKeyParameters) PrivateKeyFactory.createKey(encoded)).getSecData());

        // A cloned array compares equal, so comparison is by content; changing only the last
        // element from 300 to 301 breaks equality.
        assertEquals(key(secret.clone()), key);
        assertNotEquals(key(new short[] {0x1234, 7, -1, 301}), key);
        assertEquals(Arrays.hashCode(secret), key.hashCode());
    }
}
