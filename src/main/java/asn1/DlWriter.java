/*
 * Writes each primitive in the BouncyCastle DL encoding: definite lengths, as in DER, but without
 * sorting the members of a set.
 */
package asn1;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;
import java.io.OutputStream;

import app.util.misc.Asn1Encoder;

/** An ASN.1 output stream that writes each object in the DL encoding. */
public class DlWriter extends Asn1Encoder {

    public DlWriter(OutputStream out) {
        super(29, out);
    }

    @Override
    public void writeEncodable(ASN1Primitive primitive) throws IOException {
        // Encodes into the stream cast from target; this class adds no buffering, so bytes reach
        // the stream as each object is written.
        primitive.encodeTo((OutputStream) target, ASN1Encoding.DL);
    }
}
