// Stands in for Play Core's ReviewErrorCode tables: messages and names by code.
package reviewcodes;

import java.util.HashMap;
import java.util.Map;

public class ReviewErrors {
    public static final Map<Integer, String> messages = new HashMap<>(), names = new HashMap<>();

    static {
        put(-1, "PLAY_STORE_NOT_FOUND", "No Play Store app is found on device or an unofficial version is installed.");
        put(-2, "INVALID_REQUEST", "The request is invalid.");
        put(-100, "INTERNAL_ERROR", "Unknown internal error.");
    }

    static void put(int code, String name, String message) {
        names.put(code, name);
        messages.put(code, message);
    }
}
