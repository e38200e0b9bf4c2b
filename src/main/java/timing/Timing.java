/*
 * Closes pits on a board by marking them -1, walking from a start pit.
 */
package timing;

import model.Board;

public class Timing {
    public static long delay = 200;

    // Closes (seeds -1) ceil(-shortfall / 4) pits, walking from start.
    public static void placeSeeds(Board board, int shortfall, int start, boolean descending) {
        // Trace: a shortfall of -5 gives (3+5)/4 = 2 pits, and a shortfall of 0 or more gives
        // none; i is not wrapped, so the walk must stay within 0..11.
        for (int n = (3 - shortfall) / 4, i = start; n > 0; n--, i += descending ? -1 : 1) board.getMove(i).seeds = -1;
    }
}
