/*
 * One static suffix per outcome: first win, second win and tie.
 */
package keys;

// Score key suffixes; the words are hidden, so the values are opaque.
public class Keys {
    public static String firstWin = "k1", secondWin = "k2", tie = "k3";
}
