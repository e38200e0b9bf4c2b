// Stands in for the Mobile Ads log level.
package adcontent;

public class Log {
    public static int level = android.util.Log.INFO;
}
