// Stands in for compiler-made string concatenation helpers.
package strings;

public class Decoder {
    public static String concat(String a, long b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
