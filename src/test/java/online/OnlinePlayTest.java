/*
 * Drives two MainActivity instances in one Robolectric process through menu actions, dialog
 * buttons and board taps, and checks the state on both sides. meet writes null at the root
 * reference before either player acts, and then the order of calls matters: a acts before b. idle
 * hands main-looper time to work that delivers moves and results between the two activities. shown
 * walks the newest dialog's view tree and collects its texts, so the tests can assert on what the
 * dialog displays.
 */
package online;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.library.TypedDelegate;
import board.Stats;
import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.MainScreensTest;
import com.brarelin.evbelix.R;
import database.Database;
import java.time.Duration;
import java.util.List;
import listeners.Watcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import players.StatsTracker;
import screens.ScreenController;

// Two activities in one process meet and play over the in-memory server.
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
    static MainActivity start() {
        // setup() runs create, start, resume and visible, so each activity is fully shown.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String texts(View v) {
        // Walks the tree depth-first. Buttons are TextViews too, so their labels are included, and
        // each text ends in a newline so a test can match a value that ends a line.
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static String shown() {
        return texts(dialog().getWindow().getDecorView());
    }

    // a waits in the lobby (player 1), b searches and meets it (player 2)
    public static MainActivity[] meet() {
        MainActivity a = start(), b = start();
        // Clears the store so both players meet on an empty server.
        Database.instance().reference("").setValue(null);
        a.onMenuAction(79, 38);
        b.onMenuAction(79, 38);
        return new MainActivity[] {a, b};
    }

    static void join(String code) {
        ((EditText) dialog().findViewById(R.id.edit)).setText(code);
        dialog().findViewById(R.id.button1).performClick();
    }

    // what the server holds on a player's stats stream
    static void holdStats(String id, String line) {
        new Watcher(new TypedDelegate(new StatsTracker(3), 17), id).send(line);
    }

    @Test
    public void signInOpensTheOnlineMenu() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = c.get();
        int toasts = ShadowToast.shownToastCount();
        // Before start the action only shows a toast. Counts are compared with the value taken
        // above rather than with zero.
        a.onMenuAction(21, 69);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        c.start().resume().visible();
        assertNotNull(a.playerId);
        Dialog before = dialog();
        a.onMenuAction(21, 69);
        assertNotSame(before, dialog());
        assertTrue(dialog().isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void searchMeetsAndAMoveIsPlayedOnBothAndInTheHistory() {
        MainActivity[] p = meet();
        MainActivity a = p[0], b = p[1];
        assertTrue(a.onlineGame && b.onlineGame);
        assertNotEquals(a.playerId, b.playerId);
        // The game lives under the waiting player's id.
        assertEquals(a.playerId, b.gamePath);
        assertEquals(1, a.session.playerNumber);
        assertEquals(2, b.session.playerNumber);
        b.boardView.gameLogic.onPitSelected(0);
        idle(10);
        assertEquals(List.of(0), b.moveLog);
        // The same move reads as pit 6 on a's side, and that pit is then empty on a's board.
        assertEquals(List.of(6), a.moveLog);
        assertEquals(0, a.boardView.gameLogic.board.pits.get(6).seeds);
        a.onMenuAction(58, 99);
        assertTrue(shown().contains("6\n"));
    }

    @Test
    public void inviteAndJoinByCodeAWrongCodeLeavesTheHostWaiting() {
        MainActivity a = start(), b = start();
        a.onMenuAction(21, 49);
        b.onMenuAction(79, 97);
        assertTrue(shown().contains(b.playerId));
        join("wrong");
        // A code that matches no one leaves a still waiting and out of a game.
        assertTrue(a.joinPending);
        assertFalse(a.onlineGame);
        b.onMenuAction(79, 97);
        join(a.playerId);
        assertTrue(a.onlineGame && b.onlineGame);
        assertEquals(a.playerId, a.gamePath);
        assertEquals(a.gamePath, b.gamePath);
        assertEquals(1, a.session.playerNumber);
    }

    @Test
    public void statsShowTheStreamAndAFinishedGameUpdatesThem() {
        MainActivity[] p = meet();
        MainActivity a = p[0], b = p[1];
        holdStats(a.playerId, "5 3 1 1 6");
        holdStats(b.playerId, "2 1 1 0 2");
        b.boardView.gameLogic.onPitSelected(0);
        idle(10);
        a.showScreen(13);
        String own = shown();
        // The leading space and the trailing newline make each number match a whole value rather
        // than a digit inside a longer one.
        assertTrue(own.contains(a.playerId + "\n") && own.contains(" 5\n") && own.contains(" 3\n"));
        dialog().findViewById(R.id.button1).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService("clipboard");
        assertEquals(a.playerId, clip.getPrimaryClip().getItemAt(0).getText().toString());
        dialog().findViewById(R.id.button2).performClick();
        assertTrue(shown().contains(b.playerId + "\n"));
        a.boardView.gameLogic.applyPenalty();
        idle(60);
        assertEquals(View.GONE, dialog().findViewById(R.id.button1).getVisibility());
        StatsTracker t = new StatsTracker(3);
        // Nothing idles between this line and the read below, so the test relies on the watchers
        // filling t.second during construction.
        new Watcher(new Watcher(21, t, a.playerId), a.playerId);
        Stats s = (Stats) t.second;
        assertEquals(5, s.won + s.lost);
    }

    // Resign asks; Leave turns the switch off, which tells the opponent on the presence stream.
    @Test
    public void resignAsksAndLeavingEndsTheOpponentsGame() {
        MainActivity[] p = meet();
        MainActivity a = p[0], b = p[1];
        a.onMenuAction(58, 91);
        // Resigning only records a request; b's game goes on until the confirm button is clicked.
        assertEquals(12, a.session.pendingRequest);
        assertFalse(b.gameOver);
        dialog().findViewById(R.id.button1).performClick();
        assertFalse(a.onlineGame || a.onlineSwitch.isChecked());
        assertTrue(a.gameOver && b.gameOver);
        assertNull(b.gamePath);
        // One second of looper time lets b switch screens after its game ends.
        idle(1);
        assertEquals(10, ((ScreenController.Screen) b.dialogs.content).screen);
        assertEquals(List.of(59, 78, 13, 48, 81), MainScreensTest.ids(b.findViewById(R.id.bar)));
    }
}
