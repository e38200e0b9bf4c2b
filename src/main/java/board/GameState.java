/*
 * A plain holder that Minimax.applyMove builds for each move, with a cloned data array.
 */
package board;

// A search node: seeds by pit index (-1 closed), side 0's and side 1's scores, flag = side 0 to move.
public class GameState {
    public int[] data;
    public int first, second;
    public boolean flag;
}
