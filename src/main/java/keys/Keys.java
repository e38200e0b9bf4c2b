package keys;

// Score key suffixes; the words are hidden (ruling 1), so opaque values.
public class Keys {
    public static String firstWin = "k1", secondWin = "k2", tie = "k3";
}
