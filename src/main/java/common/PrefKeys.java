/*
 * Static names for the preference file and for the intro flag's key.
 */
package common;

public class PrefKeys {
    public static String fileName = "p0";
    public static String introShown = "p1";
}
