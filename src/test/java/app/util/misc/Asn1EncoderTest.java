/*
 * Checks the bytes Asn1Encoder writes in DER, DL and basic modes by parsing them back with Bouncy
 * Castle, and checks that a null object is rejected.
 */
package app.util.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.BERTags;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DLSet;
import org.junit.Test;

public class Asn1EncoderTest {

    private static final ASN1Encodable[] TWO_ONE = {new ASN1Integer(2), new ASN1Integer(1)};

    @Test
    public void writesDerDlAndBasicEncodingsThatBcprovReadsBack() throws IOException {
        ByteArrayOutputStream der = new ByteArrayOutputStream();
        // The set is given as {2, 1}. DER sorts it to 0x31 (constructed SET), length 6, then
        // INTEGER 1 and INTEGER 2.
        Asn1Encoder.forEncoding(der, "DER").writeObject(new DLSet(TWO_ONE));
        // DER sorts the set.
        assertArrayEquals(new byte[] {0x31, 6, 2, 1, 1, 2, 1, 2}, der.toByteArray());

        ByteArrayOutputStream dl = new ByteArrayOutputStream();
        // DL rewrites the BER sequence with definite lengths. The 200-byte octet string takes 1 +
        // 2 + 200 = 203 content bytes. Since 203 is over 127, the length is the long form 0x81
        // followed by one byte.
        Asn1Encoder.forEncoding(dl, "DL").writeObjects(new ASN1Primitive[] {
                new BERSequence(new DEROctetString(new byte[200]))});
        byte[] definite = dl.toByteArray();
        assertEquals(0x30, definite[0]);
        assertEquals((byte) 0x81, definite[1]);
        assertEquals(1, ((ASN1Sequence) ASN1Primitive.fromByteArray(definite)).size());

        ByteArrayOutputStream basic = new ByteArrayOutputStream();
        Asn1Encoder encoder = Asn1Encoder.forStream(basic);
        // Tag 200 is above 30, so it takes the high-tag form: one identifier byte plus two
        // base-128 bytes, 3 in all. Length 300 takes 0x82 and two bytes, also 3. So 3 + 3 + 300 =
        // 306 bytes before the sequence.
        encoder.writeTag(BERTags.APPLICATION, 200);
        encoder.writeLength(300);
        encoder.writeBytes(new byte[300], 0, 300);
        // This writes a SEQUENCE with indefinite length, so the byte after its 0x30 at index 306
        // is 0x80. Unlike the DER set, the elements keep their given order with 2 first.
        encoder.writeIndefiniteSet(true, BERTags.SEQUENCE | BERTags.CONSTRUCTED, TWO_ONE);
        encoder.close();
        byte[] bytes = basic.toByteArray();
        // The sizes the static helpers give are the ones written.
        assertEquals(306, Asn1Encoder.tagFieldSize(200) + Asn1Encoder.lengthFieldSize(300) + 300);
        ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(ASN1Primitive.fromByteArray(
                java.util.Arrays.copyOf(bytes, 306)));
        assertEquals(200, tagged.getTagNo());
        assertEquals(BERTags.APPLICATION, tagged.getTagClass());
        ASN1Sequence sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(
                java.util.Arrays.copyOfRange(bytes, 306, bytes.length));
        assertEquals(new ASN1Integer(2), sequence.getObjectAt(0));
        assertEquals((byte) 0x80, bytes[307]);
    }

    @Test
    public void aNullObjectIsAnIoException() {
        Asn1Encoder encoder = Asn1Encoder.forEncoding(new ByteArrayOutputStream(), "DER");
        // A null object is an IOException with this message rather than a NullPointerException.
        IOException e = assertThrows(IOException.class, () -> encoder.writeObject(null));
        assertEquals("null object detected", e.getMessage());
    }
}
