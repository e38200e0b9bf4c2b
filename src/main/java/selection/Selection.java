/*
 * A plain step record built by Move.sow; the constructor leaves ended and continues false and from
 * at 0, so from means something only once continues is set.
 */
package selection;

import moves.Move;
import state.GameState;

// One sowing step: next pit, sower, pit sown (to), hand left (index); continues/from: pit "to" taken by side "from".
public class Selection {
    public Move move;
    public int side, index, from, to;
    public GameState state;
    public boolean ended, continues;

    public Selection(Move move, int side, int to, GameState state, int index) {
        this.move = move;
        this.side = side;
        this.to = to;
        this.state = state;
        this.index = index;
    }
}
