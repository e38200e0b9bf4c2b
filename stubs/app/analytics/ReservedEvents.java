// Stands in for the analytics connector's set of event names that are not forwarded (empty until one is reserved).
package app.analytics;

import java.util.HashSet;
import java.util.Set;

public class ReservedEvents {
    public static Set<String> names = new HashSet<>();
}
