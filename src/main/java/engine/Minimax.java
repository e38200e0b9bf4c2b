/*
 * applyMove sows seeds around the Board's ring of Move links on a copy of the state. search walks
 * these copies depth first with alpha-beta pruning and scores each leaf as first minus second.
 * Closed pits (-1) are skipped while sowing and never chosen as moves.
 */
package engine;

import board.GameState;
import model.Board;
import moves.Move;

// Kind 19: the computer's alpha-beta search; target is the Board copy giving owners, the ring and closed pits.
public class Minimax {
    public Object target;

    public Minimax(int kind) {
    }

    public Minimax(Object target, int kind) {
        this.target = target;
    }

    // As the board: 4 before the last seed to the pit's owner, a last seed making 4 to the mover; flag: who moves next.
    public GameState applyMove(GameState s, int pit, boolean side0Moves) {
        GameState r = new GameState();
        int[] d = r.data = s.data.clone();
        r.first = s.first;
        r.second = s.second;
        Move m = ((Board) target).getMove(pit);
        // For example, 3 seeds taken from a pit whose next pits hold 1, 3 and 0 turn them into 2,
        // 4 and 1. The 4 is emptied and credited to that pit's owner because seeds were still in
        // hand.
        int hand = d[pit];
        d[pit] = 0;
        while (hand-- > 0) {
            do m = m.next; while (d[m.index] < 0);
            if (++d[m.index] == 4) {
                d[m.index] = 0;
                if (hand > 0 ? m.owner == 0 : side0Moves) r.first += 4; else r.second += 4;
            }
        }
        // The turn passes to the other side if it holds seeds; otherwise the mover plays again.
        // For example, when side 0 moves and side 1 is then empty, flag is true.
        r.flag = has(d, !side0Moves) != side0Moves;
        return r;
    }

    // Side 0 maximizes first - second; stops at depth 0 or when 4 seeds or fewer are left.
    public int search(GameState s, int depth, boolean maximizing, int alpha, int beta) {
        int left = 0;
        for (int v : s.data) if (v > 0) left += v;
        if (depth <= 0 || left <= 4) return s.first - s.second;
        // A side with no seeds passes, and the other side is searched instead of ending the line.
        if (!has(s.data, maximizing)) maximizing = !maximizing;
        // The loop stops once alpha reaches beta, which prunes the remaining pits.
        for (int i = 0; i < s.data.length && alpha < beta; i++) {
            if (s.data[i] <= 0 || ((Board) target).getMove(i).owner != (maximizing ? 0 : 1)) continue;
            GameState c = applyMove(s, i, maximizing);
            int v = search(c, depth - 1, c.flag, alpha, beta);
            if (maximizing) alpha = Math.max(alpha, v); else beta = Math.min(beta, v);
        }
        return maximizing ? alpha : beta;
    }

    boolean has(int[] d, boolean side0) {
        for (int i = 0; i < d.length; i++) if (d[i] > 0 && ((Board) target).getMove(i).owner == (side0 ? 0 : 1)) return true;
        return false;
    }
}
