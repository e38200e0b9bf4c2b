/*
 * toString always returns an empty string, whatever id it was built with.
 */
package text;

public class EncodedText {
    public EncodedText(int id) {
    }

    public String toString() {
        return "";
    }
}
