/*
 * A single static lookup that returns an empty string for every input.
 */
package strings;

public class StringUtil {
    // Status text for (opponent, code, side); its words are hidden.
    public static String get(int opponent, int code, int side) {
        return "";
    }
}
