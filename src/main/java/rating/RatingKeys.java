/*
 * Three public, non-final key strings that any code may reassign.
 */
package rating;

public class RatingKeys {
    public static String rated = "r1";
    public static String firstLaunch = "r2";
    public static String launchCount = "r3";
}
