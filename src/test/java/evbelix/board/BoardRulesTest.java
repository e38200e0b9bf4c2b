/*
 * Checks the board rules through the game controller of a BoardView built around an activity that
 * is constructed but never created. One test also compares a tapped move with the search engine's
 * result for the same position. setUp fills in the activity fields the controller reads and mutes
 * sound, and tearDown unmutes it. The helpers move seed counts between a Board and an int[12]
 * indexed by pit. idle runs a minute of main-looper time so that delayed posted steps finish
 * before the asserts.
 */
package evbelix.board;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import app.dispatch.DispatchTask;
import app.evbelix.ui.GameController;
import com.brarelin.evbelix.MainActivity;
import engine.Minimax;
import java.security.SecureRandom;
import java.time.Duration;
import model.Board;
import model.Sowing;
import moves.Move;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    MainActivity a;
    BoardView v;
    GameController gc;

    @Before
    public void setUp() {
        // get() alone skips onCreate, so the fields the controller reads are filled in by hand
        // below.
        a = Robolectric.buildActivity(MainActivity.class).get();
        a.statusText = new TextView(a);
        a.random = new SecureRandom();
        // The flag is static and shared with other tests, hence the reset in tearDown.
        settings.SoundSettings.muted = true;
        v = new BoardView(a, a, a, null);
        a.boardView = v;
        gc = v.gameLogic;
    }

    @org.junit.After
    public void tearDown() {
        settings.SoundSettings.muted = false;
    }

    static Board board(int... seeds) {
        Board b = new Board(1);
        // Each pit takes the value at its own index, so the array needs one entry for every pit
        // index, 0 to 11 here.
        for (Move m : b.pits) m.seeds = seeds[m.index];
        return b;
    }

    static int[] seeds(Board b) {
        int[] s = new int[12];
        for (Move m : b.pits) s[m.index] = m.seeds;
        return s;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void tapSowsPastClosedPitsCapturesAndPasses() {
        gc.difficulty = 40;
        gc.level = 31;
        Board b = board(4, 4, 4, 4, 3, 0, -1, 3, -1, 3, 0, 0);
        gc.loadBoard(b, 1);
        board.GameState s = new board.GameState();
        s.data = seeds(b);
        Minimax m = new Minimax(19);
        m.target = new Board(b);
        // The same start position goes through the search engine, and its result is checked
        // against the tapped move below.
        board.GameState r = m.applyMove(s, 4, false);
        gc.onPitSelected(4);
        idle();
        // Pit 7 reached 4 before the last seed: its owner (0) takes it; the last seed made pit 9 four: the mover's.
        int[] after = {4, 4, 4, 4, 0, 1, -1, 0, -1, 0, 0, 0};
        assertArrayEquals(after, seeds(gc.board));
        // seedCounts is shifted by one: pit i is shown at i + 1.
        for (int i = 0; i < 12; i++) assertEquals(after[i], v.seedCounts[i + 1]);
        assertEquals(4, gc.offset.first);
        assertEquals(4, gc.offset.second);
        assertEquals(1, gc.side); // side 0 has no seeds: the mover plays again
        assertFalse(gc.busy);
        // The search plays the same rules.
        assertArrayEquals(after, r.data);
        assertEquals(4, r.first);
        assertEquals(4, r.second);
        assertFalse(r.flag);
    }

    @Test
    public void restartClosesPitsOfTheShortSideAndCarriesOver() {
        gc.difficulty = 40;
        gc.offset.first = 30;
        gc.offset.second = 18;
        v.restart();
        assertArrayEquals(new int[]{-1, -1, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4}, seeds(gc.board));
        assertEquals(6, gc.offset.first);
        assertEquals(2, gc.offset.second);
        assertEquals(0, gc.side);
    }

    int pick(int level, int provisional, int target) {
        gc.level = level;
        Sowing s = new Sowing();
        s.board = new Board(gc.board);
        s.seed = 7;
        s.pit = provisional;
        gc.pendingMove = s;
        gc.pendingTarget = target;
        // Runs the task on this thread. The returned pit is the provisional one when the request
        // was dropped, and otherwise the one the task chose.
        new DispatchTask(gc, 28).run();
        return s.pit;
    }

    @Test
    public void levelSetsDepthStaleRequestIsIgnoredAndThePickIsPlayed() {
        gc.difficulty = 16;
        gc.loadBoard(board(3, 3, 2, 1, 1, 2, 0, 0, 0, 0, 2, 2), 1);
        gc.side = 0;
        assertEquals(10, pick(25, 10, 8)); // a newer request (8) is pending: this one is dropped
        assertFalse(gc.pendingMove.done || gc.busy);
        assertEquals(11, pick(25, 10, 7)); // four plies: pit 10 would give the reply 8
        assertTrue(gc.busy);
        assertEquals(10, pick(28, 11, 7)); // one ply: pit 10 takes 4 at once
        // Lets the chosen move play out before the board and the side are checked.
        idle();
        assertArrayEquals(new int[]{0, 0, 2, 1, 1, 2, 0, 0, 0, 0, 2, 0}, seeds(gc.board));
        assertEquals(1, gc.side);
    }
}
