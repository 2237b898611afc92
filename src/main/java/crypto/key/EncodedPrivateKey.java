package crypto.key;

import G8.f_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import s7.x_2;

/**
 * A key whose format is "PKCS#8" and whose algorithm is "NH", built from keyInfo and keyParams.
 */
public final class EncodedPrivateKey implements Key, PrivateKey {
	public transient U8.a_2 keyInfo;
	public transient x_2 keyParams;

	@Override
	public boolean equals(Object o) {
		boolean b = o instanceof EncodedPrivateKey;
		if (!b) {
			return b;
		} else {
			EncodedPrivateKey other = (EncodedPrivateKey)o;
			// Equality compares only the short arrays derived from keyInfo.d. keyParams take no
			// part in it.
			return Arrays.equals(I6.b_2.P(this.keyInfo.d), I6.b_2.P(other.keyInfo.d));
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
			res = f_2.l(this.keyInfo, this.keyParams).getEncoded();
		} catch (IOException e) {
			// Callers get null instead of an exception when encoding fails.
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
		short[] data = I6.b_2.P(this.keyInfo.d);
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
				// Here & binds tighter than ^, so only the low byte of each short is mixed in.
				// Example: {0x1234} gives 2*257 ^ 0x34 = 514 ^ 52 = 566.
				result = result * 257 ^ value & 255;
			}
		}

		return result;
	}
}
