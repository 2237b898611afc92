/*
 * Writes each primitive straight to the wrapped stream in DER, the encoding that allows only one
 * form for each value, for example with the members of a set sorted.
 */
package asn1;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;
import java.io.OutputStream;

import app.util.misc.Asn1Encoder;

/** An ASN.1 output stream that writes each object in the DER encoding. */
public class DerWriter extends Asn1Encoder {

    public DerWriter(OutputStream out) {
        // Takes the same constructor arguments as DlWriter; only the encoding chosen in
        // writeEncodable differs.
        super(29, out);
    }

    @Override
    public void writeEncodable(ASN1Primitive primitive) throws IOException {
        primitive.encodeTo((OutputStream) target, ASN1Encoding.DER);
    }
}
