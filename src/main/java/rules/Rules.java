/*
 * Board-wide helpers: a seed total and a level lookup.
 */
package rules;

import model.Board;
import moves.Move;

public class Rules {
    public static long endDelay = 1000;

    public static int seedsLeft(Board board) {
        int n = 0;
        // Closed pits (-1) are skipped, so they never lower the total: pits 4, -1 and 3 give 7.
        for (Move m : board.pits) if (m.seeds > 0) n += m.seeds;
        return n;
    }

    // Menu 59's level codes in menu order -> 1..4 (0 for any other code).
    public static int level(int code) {
        int[] codes = {28, 25, 67, 22};
        // Example: level(67) returns 3, and a code not in the array returns 0.
        for (int i = 0; i < 4; i++) if (codes[i] == code) return i + 1;
        return 0;
    }
}
