// Stands in for the realtime database client's assertion helper.
package app.util;

public final class StringUtil {
    public static void check(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }
}
