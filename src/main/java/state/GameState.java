/*
 * Two PitStates, with index 1 the south side; Move.sow credits states.get(owner), so pits 0..5
 * feed index 1.
 */
package state;

import java.util.ArrayList;

import model.PitState;

public class GameState {
    public ArrayList states = new ArrayList();
    public int activeSide;

    public GameState() {
        for (int i = 0; i < 2; i++) {
            PitState p = new PitState();
            p.isSouthSide = i == 1;
            states.add(p);
        }
    }
}
