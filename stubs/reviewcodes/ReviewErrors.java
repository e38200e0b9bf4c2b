// Stands in for Play Core's review error tables: messages and names by code (none here).
package reviewcodes;

import java.util.HashMap;
import java.util.Map;

public class ReviewErrors {
    public static final Map<Integer, String> messages = new HashMap<>(), names = new HashMap<>();
}
