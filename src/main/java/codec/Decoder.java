/*
 * isBlank treats null, empty and whitespace-only strings alike by trimming before it tests for
 * emptiness.
 */
package codec;

public class Decoder {
    public static String decode(String s) {
        return s;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static Object resolve(Object o, Object unused) {
        return o;
    }
}
