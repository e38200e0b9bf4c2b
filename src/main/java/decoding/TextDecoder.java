/*
 * Both methods build a String from the bytes using the platform's default charset.
 */
package decoding;

import text.EncodedText;

public class TextDecoder {
    public static String decode(byte[] b) {
        return new String(b);
    }

    public static String decodeWith(byte[] b, EncodedText key) {
        return new String(b);
    }
}
