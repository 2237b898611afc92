/*
 * Presents NewHope private key parameters as a JCA PrivateKey with algorithm "NH" and format
 * "PKCS#8". getEncoded builds the encoding from keyInfo together with the keyParams set. equals
 * and hashCode both work on the short array that I6.b_2.P returns for the secret data, so equal
 * keys also get equal hashes.
 */
package crypto.key;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

public final class EncodedPrivateKey implements Key, PrivateKey {
	public transient NHPrivateKeyParameters keyInfo;
	public transient ASN1Set keyParams;

	@Override
	public boolean equals(Object o) {
		boolean b = o instanceof EncodedPrivateKey;
		if (!b) {
			return b;
		} else {
			EncodedPrivateKey other = (EncodedPrivateKey)o;
			// Equality compares only the secret short arrays of keyInfo. keyParams take no
			// part in it.
			return Arrays.equals(I6.b_2.P(this.keyInfo.getSecData()), I6.b_2.P(other.keyInfo.getSecData()));
		}
	}

	@Override
	public String getAlgorithm() {
		return "NH";
	}

	@Override
	public byte[] getEncoded() {
		byte[] res;
		try {
			res = PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyInfo, this.keyParams).getEncoded();
		} catch (IOException e) {
			// An IOException during encoding makes getEncoded return null instead of throwing.
			res = null;
		}

		return res;
	}

	@Override
	public String getFormat() {
		return "PKCS#8";
	}

	@Override
	public int hashCode() {
		short[] data = I6.b_2.P(this.keyInfo.getSecData());
		int result;
		if (data == null) {
			result = 0;
		} else {
			int index = data.length;
			result = index + 1;

			while(true) {
				--index;
				if (index < 0) {
					break;
				}

				int value = data[index];
				// This parses as (result * 257) ^ (value & 255), so only the low byte of each
				// short counts; for data {3}, result starts at 2 and becomes 514 ^ 3 = 513.
				result = result * 257 ^ value & 255;
			}
		}

		return result;
	}
}
