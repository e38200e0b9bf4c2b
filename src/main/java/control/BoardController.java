/*
 * Pairs a BoardView with a fresh state.GameState; the other untyped slots stay null until they are
 * set.
 */
package control;

import evbelix.board.BoardView;
import state.GameState;

public class BoardController {
    public Object state = new GameState();
    public Object board, selection, overrideSelection, view;

    public BoardController(BoardView view) {
        this.view = view;
    }
}
