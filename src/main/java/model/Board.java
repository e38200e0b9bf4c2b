/*
 * Keeps twelve Move pits linked into a ring through next, and copies such a ring pit by pit so
 * that a copy's seed counts and links never reach back into the source.
 */
package model;

import java.util.ArrayList;

import moves.Move;

public class Board {
    public ArrayList<Move> pits = new ArrayList<>();

    // Twelve pits of 4 seeds: owner 1 holds 0..5, owner 0 holds 6..11; sowing runs i -> i + 1 round the ring.
    public Board(int kind) {
        for (int i = 0; i < 12; i++) {
            Move m = new Move();
            m.index = i;
            m.owner = i < 6 ? 1 : 0;
            m.seeds = 4;
            pits.add(m);
        }
        // Linking waits until all twelve pits exist; the modulo wraps pit 11 round to pit 0.
        for (Move m : pits) m.next = pits.get((m.index + 1) % 12);
    }

    public Board(Board board) {
        for (Move o : board.pits) {
            Move m = new Move();
            m.index = o.index;
            m.owner = o.owner;
            m.seeds = o.seeds;
            pits.add(m);
        }
        // A second pass is needed because the copy's next links must point at copy pits, which
        // exist only after the first loop; getMove relies on each index matching its list
        // position.
        for (Move o : board.pits) getMove(o.index).next = getMove(o.next.index);
    }

    public Move getMove(int index) {
        return pits.get(index);
    }
}
