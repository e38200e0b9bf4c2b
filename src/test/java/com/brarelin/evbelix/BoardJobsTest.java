/*
 * Plays the board through real taps after the app's normal start: Activity2 launches MainActivity
 * and the tests drive its BoardView and GameController. Fake main-looper time and the controller's
 * executor are advanced by hand, so a test waits for move animations, the computer's search and
 * replies. Game type and level are picked with onMenuAction, and the tests check pit seed counts,
 * the side to move, toasts for refused taps and the scores held in the controller's offset.
 */
package com.brarelin.evbelix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import app.evbelix.ui.GameController;
import app.evbelix.ui.ScoreListLoader;
import evbelix.board.BoardView;
import java.time.Duration;
import model.Board;
import model.ScoreEntry;
import model.Slot;
import moves.Move;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// The board's jobs from the app's start, played with taps on the board view.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardJobsTest {
    MainActivity a;
    BoardView v;
    GameController gc;

    @Before
    public void start() {
        Activity2 first = Robolectric.buildActivity(Activity2.class).setup().get();
        idle();
        // MainActivity is built with the intent Activity2 started, as in a real launch.
        a = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        v = a.boardView;
        gc = v.gameLogic;
    }

    static void idle() {
        // Sixty seconds of fake time is enough for the delayed posts these tests wait on to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    void tap(int pit) {
        // The view is laid out and drawn at a fixed 900 by 350 first, because the tap is aimed at
        // the bounds the cells hold after that.
        v.layout(0, 0, 900, 350);
        v.draw(new Canvas(Bitmap.createBitmap(900, 350, Bitmap.Config.ARGB_8888)));
        // The slot map is looked up at pit + 1, so pit 0 is slot 1.
        Slot s = (Slot) v.slotsByIndex.get(pit + 1);
        Rect r = v.cells[s.row][s.column].bounds;
        // Only ACTION_DOWN is sent, at the cell's centre, and that is enough for the view to act
        // on the tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
    }

    int seeds(int pit) {
        return gc.board.getMove(pit).seeds;
    }

    // Waits for the computer's search, then lets its move play out.
    void reply() throws Exception {
        idle();
        // The search runs on the controller's executor; waiting on an empty task queued behind it
        // lets it finish before the move is played out.
        gc.executor.submit(() -> { }).get();
        idle();
    }

    @Test
    public void computerGameAtTheLevelPicked() throws Exception {
        a.onMenuAction(59, 22);
        assertEquals(22, gc.level);
        reply(); // who starts alternates: the computer opens the first game and replies by itself
        boolean replied = false;
        // The computer's opening move empties one of pits 6 to 11, whichever it picked.
        for (int i = 6; i < 12; i++) replied |= seeds(i) == 0;
        assertTrue(replied);
        assertEquals(1, gc.side);
        tap(2);
        idle();
        assertEquals(0, seeds(2));
        assertEquals(0, gc.side);
        reply();
        assertEquals(1, gc.side);
        assertFalse(gc.busy);
    }

    @Test
    public void twoPlayersOnOneDeviceAndRefusedTaps() {
        a.onMenuAction(29, 14);
        int toasts = ShadowToast.shownToastCount();
        // This tap and the one on pit 6 are both refused with a toast, so the toast count rises by
        // 2, while the tap on pit 8 starts a move.
        tap(2); // not the mover's pit: the top row opens the first game
        tap(8);
        tap(6); // a move is still running
        idle();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(4, seeds(6));
        assertEquals(0, seeds(8));
        assertEquals(1, gc.side);
        tap(3);
        idle();
        assertEquals(0, seeds(3));
        // Sowing from pit 3 passes pit 6, which goes from 4 to 5.
        assertEquals(5, seeds(6));
        assertEquals(0, gc.side);
    }

    @Test
    public void roundEndPlayAgainScoreListAndMatchEnd() throws Exception {
        a.onMenuAction(59, 25);
        Board b = new Board(1);
        // Only pits 5, 6 and 11 hold seeds: 1, 3 and 4.
        for (Move m : b.pits) m.seeds = m.index == 5 ? 1 : m.index == 6 ? 3 : m.index == 11 ? 4 : 0;
        gc.offset.first = 20;
        gc.offset.second = 20;
        gc.loadBoard(b, 1);
        tap(5); // its last seed makes pit 6 four: 24 + 4 to the round starter; 4 seeds are left
        idle();
        assertTrue(a.gameOver);
        assertEquals(20, gc.offset.first);
        assertEquals(28, gc.offset.second);
        a.onMenuAction(85, 58);
        reply();
        assertFalse(a.gameOver);
        // -1 marks a closed pit.
        assertEquals(-1, seeds(11)); // side 0 is 4 short of 24: one pit closed
        a.showScreen(78);
        idle();
        // Row 1 of the score list is checked for one win and no losses.
        ScoreEntry row = (ScoreEntry) ((ScoreListLoader) a.dialogs.content).items.get(1);
        assertEquals(1, row.wins);
        assertEquals(0, row.losses);
        gc.offset.first = 46;
        gc.offset.second = 2;
        // With the offsets set to 46 and 2, a restart ends the match at once: the test expects
        // gameOver while humanTurn is still true.
        v.restart();
        assertTrue(gc.humanTurn && a.gameOver);
    }
}
