/*
 * Creates a StringBuilder that starts with the given string; a null string throws a
 * NullPointerException.
 */
package builders;

public class Builders {
    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }
}
