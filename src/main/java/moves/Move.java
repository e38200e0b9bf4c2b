/*
 * Models one pit in the ring and sows into it, handing the next step on as a Selection and
 * starting the view's animation.
 */
package moves;

import evbelix.board.BoardView;
import model.PitState;
import selection.Selection;
import state.GameState;

public class Move {
    public int index, seeds, owner;
    public Move next;

    // Drops one seed; 4 before the last seed go to the pit owner's store; null once the hand is empty.
    public Selection sow(BoardView view, int hand, GameState state, int side) {
        seeds++;
        // The walk skips closed pits (seeds -1); if this pit's count was at least -1, it is at
        // least 0 after the drop, so the walk stops here at the latest.
        Move n = next;
        while (n.seeds == -1) n = n.next;
        Selection s = hand > 1 ? new Selection(n, side, index, state, hand - 1) : null;
        // shown is taken before any reset, so the animation shows 4 rather than 0.
        int shown = seeds;
        // Example: hand 3 into a pit of 3 makes 4, so the owner gains 4 and the pit empties; with
        // hand 1 the pit keeps its 4, because s is null.
        if (s != null && seeds == 4) {
            ((PitState) state.states.get(owner)).counter.value += 4;
            seeds = 0;
            s.continues = true;
            s.from = owner;
        }
        view.startSowAnimation(index, shown, hand, s != null && s.continues ? owner : -1);
        return s;
    }
}
