/*
 * Covers the screens around the board from a real launch: the intro on first run, the main menu,
 * the bar and its submenus, the rules pages, the end-of-game dialog with its ad, sharing, the
 * rating prompt, rotation and sounds. Menus and the bar are read and tapped through the ids on
 * each row's NamedCount tag, and the current screen is read from the dialog content. Preferences
 * in the app's shared file decide what a start shows, so tests that need the menu mark the intro
 * as seen first.
 */
package com.brarelin.evbelix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import board.LinkText;
import codec.Decoder;
import common.PrefKeys;
import dialogs.ResultList;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lobby.RulesContent;
import model.Board;
import model.NamedCount;
import moves.Move;
import online.OnlinePlayTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import rating.RatingKeys;
import screens.ScreenController;
import settings.SoundSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Row ids of the main menu, in display order.
     */
    static final List<Integer> MENU = Arrays.asList(66, 83, 14, 11);

    static MainActivity start() {
        Activity2 launcher = Robolectric.buildActivity(Activity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher only hands off: it must be finishing and must have started MainActivity
        // with the intent used next.
        assertTrue(launcher.isFinishing());
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.fileName, 0);
    }

    static MainActivity launched() {
        // commit writes synchronously, so the flag is stored before start reads it.
        prefs().edit().putBoolean(PrefKeys.introShown, true).commit();
        return start();
    }

    static Dialog top() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static View menu() {
        return top().findViewById(R.id.list);
    }

    public static List<Integer> ids(View list) {
        List<Integer> ids = new ArrayList<>();
        for (int k = 0; k < ((ViewGroup) list).getChildCount(); k++) {
            // Every row's tag must be a NamedCount, or the cast fails.
            ids.add(((NamedCount) ((ViewGroup) list).getChildAt(k).getTag()).id);
        }
        return ids;
    }

    static void tap(View list, int id) {
        ((ViewGroup) list).getChildAt(ids(list).indexOf(id)).performClick();
    }

    static int screen(MainActivity a) {
        return ((ScreenController.Screen) a.dialogs.content).screen;
    }

    @Test
    public void firstLaunchShowsIntroLaterOnesTheMenu() {
        MainActivity a = start();
        // On first launch the intro screen is shown and the flag is saved, so the second start
        // opens the main menu.
        assertEquals(74, screen(a));
        assertTrue(prefs().getBoolean(PrefKeys.introShown, false));
        top().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        start();
        assertEquals(MENU, ids(menu()));
    }

    @Test
    public void helpAndBackOpenTheMainMenu() {
        MainActivity a = launched();
        top().dismiss();
        a.findViewById(R.id.help).performClick();
        assertEquals(MENU, ids(menu()));
        top().dismiss();
        a.onBackPressed();
        assertEquals(MENU, ids(menu()));
    }

    @Test
    public void menusAndBarDoTheirActions() {
        MainActivity a = launched();
        View bar = a.findViewById(R.id.bar);
        // The bar's ids before any game type is chosen.
        assertEquals(Arrays.asList(59, 78, 13, 48, 81), ids(bar));
        tap(menu(), 66);
        Dialog rules = top();
        TextView page = rules.findViewById(R.id.text2);
        assertEquals("1 / " + RulesContent.PAGES, page.getText().toString());
        // button2 turns to the next page.
        rules.findViewById(R.id.button2).performClick();
        assertEquals("2 / " + RulesContent.PAGES, page.getText().toString());
        rules.findViewById(R.id.close).performClick();
        assertFalse(rules.isShowing());
        tap(bar, 81);
        tap(menu(), 11);
        // Item 11 opens the same screen as the first-launch intro.
        assertEquals(74, screen(a));
        tap(bar, 81);
        tap(menu(), 83);
        assertEquals(Arrays.asList(69, 49), ids(menu()));
        tap(menu(), 69);
        assertEquals(Arrays.asList(38, 97), ids(menu()));
        tap(bar, 59);
        assertEquals(Arrays.asList(28, 25, 67, 22), ids(menu()));
        tap(menu(), 28);
        // Picking 28 sets the game and opponent types, and the bar loses id 13.
        assertEquals(16, a.gameType);
        assertEquals(28, a.opponentType);
        assertEquals(Arrays.asList(59, 78, 48, 81), ids(bar));
        tap(bar, 78);
        assertEquals(5, ((ViewGroup) menu()).getChildCount());
        tap(bar, 81);
        tap(menu(), 14);
        assertEquals(40, a.gameType);
        assertEquals(31, a.opponentType);
        // Item 14 sets other types, and the bar keeps only ids 48 and 81.
        assertEquals(Arrays.asList(48, 81), ids(bar));
    }

    @Test
    public void playAgainShowsTheAdThenRestarts() {
        MainActivity a = launched();
        tap(a.findViewById(R.id.bar), 59);
        tap(menu(), 25);
        // Idling lets the interstitial ad load, so there is one to show on play again.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.interstitialAd);
        ResultList results = new ResultList(0);
        results.items = new ArrayList<>(Arrays.asList(new NamedCount("", 30), new NamedCount("", 18)));
        // The results list is given scores 30 and 18.
        a.onGameEnded("", "", results);
        assertEquals(43, screen(a));
        assertTrue(a.gameOver);
        top().findViewById(R.id.button1).performClick();
        // Play again uses up the ad, clears gameOver and shows the game bar once more.
        assertNull(a.interstitialAd);
        assertFalse(a.gameOver);
        assertEquals(Arrays.asList(59, 78, 48, 81), ids(a.findViewById(R.id.bar)));
    }

    // Bar mode 16 shows the running game's buttons: online after a round, two on this device again, then the computer.
    @Test
    public void aRestartKeepsTheRunningGamesBar() {
        MainActivity[] p = OnlinePlayTest.meet();
        for (MainActivity m : p) { // mirrored boards: the second player's last seed captures and ends the round
            Board board = new Board(1);
            for (Move pit : board.pits) {
                // p[0]'s pits are shifted by six, so its pit 11 gets 1 seed, pit 0 gets 3 and pit
                // 5 gets 4, mirroring p[1]'s pits 5, 6 and 11.
                int i = (pit.index + (m == p[0] ? 6 : 0)) % 12;
                pit.seeds = i == 5 ? 1 : i == 6 ? 3 : i == 11 ? 4 : 0;
            }
            m.boardView.gameLogic.offset.first = 20;
            m.boardView.gameLogic.offset.second = 20;
            m.boardView.gameLogic.loadBoard(board, m.boardView.gameLogic.side);
        }
        p[1].boardView.gameLogic.onPitSelected(5);
        // Ten seconds of fake time lets the move and its message reach both devices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (MainActivity m : p) {
            assertEquals(4, m.boardView.gameLogic.offset.first + m.boardView.gameLogic.offset.second);
            assertEquals(Arrays.asList(73, 13, 99, 91, 48, 81), ids(m.findViewById(R.id.bar)));
        }
        MainActivity a = launched();
        tap(menu(), 14);
        ResultList results = new ResultList(0);
        results.items = new ArrayList<>(Arrays.asList(new NamedCount("", 30), new NamedCount("", 18)));
        a.onGameEnded("", "", results);
        top().findViewById(R.id.button1).performClick();
        View bar = a.findViewById(R.id.bar);
        // Play again after a two-player round on this device keeps the short bar of ids 48 and 81.
        assertEquals(Arrays.asList(48, 81), ids(bar));
        a.onGameEnded("", "", results);
        tap(bar, 59);
        // Choosing the computer after the second end brings back the game bar.
        tap(menu(), 28);
        assertEquals(Arrays.asList(59, 78, 48, 81), ids(bar));
    }

    @Test
    public void shareMenuOffersFourItemsAndSends() {
        MainActivity a = launched();
        tap(a.findViewById(R.id.bar), 48);
        assertEquals(Arrays.asList(71, 55, 98, 6), ids(menu()));
        tap(menu(), 98);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    static void seed(long days) {
        // A day is 86400000 ms, so seed(4) puts the first launch four days back with a launch
        // count of 10.
        prefs().edit().putBoolean(PrefKeys.introShown, true).putInt(Decoder.decode(RatingKeys.launchCount), 10)
            .putLong(Decoder.decode(RatingKeys.firstLaunch), System.currentTimeMillis() - days * 86400000L).commit();
    }

    @Test
    public void ratingPromptAfterTenLaunchesAndThreeDays() {
        seed(2);
        start();
        // Two days is too soon, so the menu shows instead of the prompt.
        assertEquals(MENU, ids(menu()));
        seed(4);
        MainActivity a = start();
        assertEquals(27, screen(a));
        // Declining starts no activity.
        top().findViewById(R.id.button2).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Seeding again restores the count and date, so the third start can show the prompt.
        seed(4);
        a = start();
        Intent store = new Intent(Intent.ACTION_VIEW,
            Uri.parse(Decoder.decode(new LinkText(9).toString()) + MainActivity.storeQuery() + a.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = "store";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "store";
        // The store intent is registered with the package manager so that it resolves.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(store, info);
        assertFalse(prefs().getBoolean(Decoder.decode(RatingKeys.rated), false));
        top().findViewById(R.id.button1).performClick();
        assertEquals(store.getData(), shadowOf(a).getNextStartedActivity().getData());
        // Accepting opens exactly that uri and saves the rated flag.
        assertTrue(prefs().getBoolean(Decoder.decode(RatingKeys.rated), false));
    }

    @Test
    public void turningReLaysTheScreen() {
        prefs().edit().putBoolean(PrefKeys.introShown, true).commit();
        // The activity is built directly, without the launcher intent.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration config = new Configuration(c.get().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(config);
        // In landscape the root row lays out horizontally and the bar turns vertical; portrait
        // swaps both back.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) c.get().findViewById(R.id.root)).getOrientation());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) c.get().findViewById(R.id.bar)).getOrientation());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        c.configurationChange(config);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) c.get().findViewById(R.id.root)).getOrientation());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) c.get().findViewById(R.id.bar)).getOrientation());
    }

    @Test
    public void soundsPlayUnlessMuted() {
        MainActivity a = launched();
        SoundPool pool = (SoundPool) a.soundPlayer.pool;
        a.playSound(1);
        // Sound 1 plays R.raw.move.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.move));
        SoundSettings.muted = true;
        try {
            a.playSound(3);
            assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.end));
        } finally {
            // muted is static, so it is reset even if an assertion fails, keeping it out of later
            // tests.
            SoundSettings.muted = false;
        }
    }
}
