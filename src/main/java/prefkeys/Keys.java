/*
 * Static aliases read once when the class loads, so later changes to keys.Keys fields do not show
 * here.
 */
package prefkeys;

// The score list reads what BoardHandler writes: the human (side 1) wins on secondWin, loses on firstWin.
public class Keys {
    public static String wins = keys.Keys.secondWin, losses = keys.Keys.firstWin, total = keys.Keys.tie;
}
