/*
 * Hosts a board game with local and online modes, plus ads, consent, ratings and sharing. onCreate
 * styles the system bars, picks a landscape or portrait layout, starts consent and ad setup, and
 * wires the board view, sound pool, preferences and back handling before showing the intro or the
 * main menu. Menu picks reach onMenuAction as a group code and an item code. That method routes to
 * showMenu, showScreen, startGame or the online paths, and startGame resets the shared game flags
 * and loads the board. Online features dereference onlineClient and matchmaker, which only
 * onSignedIn creates, and joinOnlineGame swaps the database watchers that onDestroy later stops.
 */
package com.brarelin.evbelix

import ads.AdBase
import ads.BannerView
import ads.RequestSpec
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.DarkModeCheck
import androidx.activity.EdgeToEdge
import androidx.activity.EdgeToEdgeApi26
import androidx.activity.EdgeToEdgeApi28
import androidx.activity.EdgeToEdgeApi29
import androidx.activity.EdgeToEdgeApi30
import androidx.activity.EdgeToEdgeBase
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.SystemBarStyle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bars.BarStyler
import binding.ServiceTask
import evbelix.board.BoardView
import board.GameDialog
import board.LinkText
import board.Stats
import callbacks.AdLoadHandler
import callbacks.AdsInitTask
import callbacks.BackHandler
import callbacks.DelayedTask
import codec.Decoder
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import common.PrefKeys
import common.SoundPlayer
import consent.ConsentParams
import database.Database
import database.DbRef
import decoding.TextDecoder
import dialogs.DialogHolder
import dialogs.ResultList
import events.ValueRegistration
import extras.Extras
import fullscreen.FullscreenAd
import functions.Mapper
import app.evbelix.ui.GameListBinder
import handlers.SimpleListener
import hints.HintText
import holders.ResultHolder
import ids.ResIds
import invites.InviteContent
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import layout.LayoutSet
import listeners.Watcher
import lobby.LookupCallback
import lobby.RulesContent
import logging.PlayLogger
import matching.Matchmaker
import matching.StatsContent
import menus.MenuClickListener
import menus.MenuController
import messages.UiMessage
import model.ItemList
import model.NamedCount
import model.PlayerScore
import model.StatRow
import notices.ErrorText
import online.GameSession
import online.OnlineClient
import players.StatsTracker
import prompts.ActivityListener
import queries.QueryRunner
import rating.RatingKeys
import results.ActivityEvents
import review.ReviewClient
import review.ReviewException
import review.ReviewRequest
import reviewcodes.ReviewErrors
import screens.ScreenController
import settings.SoundSettings
import share.InviteScreen
import share.WaitingContent
import signin.SignInFlow
import switches.SwitchListener
import tasks.UiTask
import text.EncodedText
import views.InsetsCompat
import common.IntPair
import app.library.TypedDelegate as UpdateHandler

open class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate only after resetBoard has already run, so that first resetBoard call
     * finds it null.
     */
    @JvmField
    var boardView: BoardView? = null
    @JvmField
    var started = false
    @JvmField
    var auth: FirebaseAuth? = null
    @JvmField
    var consentInformation: ConsentInformation? = null
    /**
     * Set by onSignedIn; onMenuAction treats a blank value as not signed in and refuses the online
     * menu.
     */
    @JvmField
    var playerId: String? = null
    /**
     * When false, startGame flips the starting player for every new game; joinOnlineGame sets it
     * true before calling startGame so an online game keeps the player number it was given.
     */
    @JvmField
    var onlineGame = false
    /**
     * Cleared at the start of each game and handed to the move list screen (code 46) while an
     * online game is running.
     */
    @JvmField
    var moveLog: ArrayList<Any?>? = null
    /**
     * Watches the moves node of the current online game; joinOnlineGame and the online menu delete
     * that node's value through its ref, and onDestroy removes its listener.
     */
    @JvmField
    var gameWatcher: Watcher? = null
    @JvmField
    var soundPlayer: SoundPlayer? = null
    /**
     * Blocks the draw-offer and move-list actions (items 91 and 99) once set; endGame, resetBoard
     * and a failed board restart set it.
     */
    @JvmField
    var gameOver = false
    /**
     * Codes seen here are 31 and 92 for the opponent and 16 and 40 for gameType; onGameEnded and
     * the rematch action branch on them.
     */
    @JvmField
    var opponentType = 0
    @JvmField
    var gameType = 0
    @JvmField
    var presenceWatcher: Watcher? = null
    @JvmField
    var session: GameSession? = null
    @JvmField
    var prefs: SharedPreferences? = null
    /**
     * Raised when a search or lookup starts; joinOnlineGame returns early unless it is set, then
     * clears it, so a join with no pending request is dropped.
     */
    @JvmField
    var joinPending = false
    @JvmField
    var handler: Handler? = null
    @JvmField
    var matchmaker: Matchmaker? = null
    @JvmField
    var connectionWatcher: Watcher? = null
    @JvmField
    var analytics: FirebaseAnalytics? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var strings: EncodedText? = null
    @JvmField
    var dialogs: ScreenController? = null
    @JvmField
    var onlineClient: OnlineClient? = null
    @JvmField
    var boardContainer: LinearLayout? = null
    @JvmField
    var statusText: TextView? = null
    @JvmField
    var random: SecureRandom? = null
    @JvmField
    var gamePath: String? = null
    @JvmField
    var bannerContainer: FrameLayout? = null
    @JvmField
    var bannerView: BannerView? = null
    @JvmField
    var onlineSwitch: SwitchCompat? = null
    @JvmField
    var boardAdapter: ResultHolder? = null
    @JvmField
    var onboardingDone = false
    @JvmField
    var helpButton: ImageView? = null
    /**
     * Set before an interstitial load so startGame does not start a second load while this is
     * true.
     */
    @JvmField
    var adLoading = false
    /**
     * Compared with 2, the landscape value of Configuration.orientation; landscape selects layout
     * 44 and the value 1 for the bar's LinearLayoutManager, portrait selects 65 and 0.
     */
    @JvmField
    var orientation = 0
    /**
     * onCreate starts AdsInitTask only if getAndSet(true) returns false, so this activity instance
     * starts that thread at most once from there.
     */
    @JvmField
    val loadLock = AtomicBoolean(false)

    companion object {
        @JvmField
        val INITIAL_STATE = 0

        // Builds a question mark followed by decoded text; rateApp and onShareAction append
        // packageName after it to finish a store link.
        @JvmStatic
        fun storeQuery(): String {
            return "?" + Decoder.decode(String(byteArrayOf()))
        }

        // Joins the player's name, a decoded separator and the score; onGameEnded uses it for the
        // first two entries of the results.
        @JvmStatic
        fun formatPlayer(player: PlayerScore): String {
            val name = player.name
            return name + Decoder.decode(String(byteArrayOf())) + player.score
        }
    }

    /**
     * The rated flag is written only when some activity can handle the VIEW intent, so a device
     * with nothing to open the link keeps the launch-count prompt in onCreate active.
     */
    fun rateApp() {
        val intent = Intent("android.intent.action.VIEW",
            Uri.parse(Decoder.decode(LinkText(9).toString()) + storeQuery() + packageName))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            prefs!!.edit().putBoolean(Decoder.decode(RatingKeys.rated), true).apply()
        }
    }

    /**
     * Dispatches on a screen code through nested negated tests. 13 shows own stats, 23 a message
     * dialog (onCreate uses it for the rating prompt), 30 the invite screen, 46 the move list
     * (online only), 78 the screen prepared as 95, 85 a waiting dialog plus a lookup, and 91 a
     * message that first sets a pending request. Any other code does nothing. For example, 30
     * passes the first two tests, fails the third and lands on the invite code after that block.
     */
    fun showScreen(screen: Int) {
        if (screen != 13) {
            if (screen != 23) {
                if (screen != 30) {
                    if (screen != 46) {
                        // Code 78 is tested inside the branch for codes other than 46, so it never
                        // reaches the return below.
                        if (screen == 78) {
                            prepareScreen(95, ResIds.of(82))
                            val title = TextDecoder.decodeWith(byteArrayOf(), strings)
                            val message = UiMessage(14, false)
                            message.text = title
                            post(message)
                            return
                        }
                        if (screen != 85) {
                            if (screen == 91 && !gameOver) {
                                // Code 91 records 12 as the session's pending request before the
                                // dialog opens; once the game is over nothing happens.
                                session!!.pendingRequest = 12
                                val title = TextDecoder.decodeWith(byteArrayOf(), strings)
                                showMessage(title, Decoder.decode(String(byteArrayOf())))
                                return
                            }
                        } else {
                            val title = TextDecoder.decodeWith(byteArrayOf(), strings)
                            showWaiting(title, Decoder.decode(EncodedText(10).toString()))
                            val client = onlineClient
                            if (client != null) {
                                // Set before the query so that joinOnlineGame accepts the match
                                // the lookup produces.
                                joinPending = true
                                val runner = client.queryRunner as QueryRunner
                                val db = client.database as Database
                                val root = db.reference(Decoder.decode(String(byteArrayOf())))
                                val id = client.playerId
                                val listener = ResultList(client)
                                // The lookup runs on this player's own child under the decoded
                                // root, and LookupCallback receives the runner, the result
                                // listener, the root and the id to act on the outcome.
                                val child = root.child(id)
                                val callback = LookupCallback(runner, listener, root, id, client)
                                child.runQuery(true, Decoder.resolve(child.location, null), callback)
                                return
                            }
                        }
                    } else if (onlineGame) {
                        val controller = dialogs!!
                        val moves = moveLog
                        controller.layoutId = ResIds.of(32)
                        val content = GameListBinder(controller, strings)
                        content.items = moves
                        controller.content = content
                        // Posting a message with code 14 is how a prepared ScreenController
                        // content gets displayed; the same pattern is used by the rules page,
                        // intro and stats screens.
                        post(UiMessage(14, false))
                        return
                    }
                    // Reached for code 46 when no online game is running and for any unmatched
                    // code.
                    return
                }
                // The invite content carries mode 84, the shared strings, a fresh Extras and a
                // back-reference to the screen before the screen is shown.
                val inviteScreen = InviteScreen(this, this)
                val source = strings
                val extras = Extras()
                val content = InviteContent()
                content.mode = 84
                content.strings = source
                content.screen = inviteScreen
                content.extras = extras
                inviteScreen.content = content
                val title = TextDecoder.decodeWith(byteArrayOf(), source)
                val message = TextDecoder.decodeWith(byteArrayOf(), strings)
                inviteScreen.show(this, title, message, String(byteArrayOf()), String(byteArrayOf()))
                return
            }
            prepareScreen(27, ResIds.of(18))
            val controller = dialogs!!
            val title = TextDecoder.decodeWith(byteArrayOf(), strings)
            val message = Decoder.decode(LinkText(10).toString())
            controller.show(this, title, message, String(byteArrayOf()), String(byteArrayOf()))
            return
        }
        // Code 13 lands here. Without a signed-in client, or when the tracker's first slot has no
        // stats yet, a toast is shown instead of the stats screen.
        val client = onlineClient
        if (client == null) {
            toast(Decoder.decode(ErrorText(9).toString()))
            return
        }
        val tracker = client.tracker as StatsTracker?
        val stats = if (tracker == null) null else tracker.first as Stats?
        if (stats == null) {
            toast(Decoder.decode(HintText(9).toString()))
            return
        }
        showStats(77, stats)
    }

    fun showIntro() {
        prepareScreen(74, ResIds.of(13))
        post(UiMessage(14, false))
        if (!onboardingDone) {
            prefs!!.edit().putBoolean(PrefKeys.introShown, true).apply()
            onboardingDone = true
        }
    }

    /**
     * onlineClient must already exist, because the !! throws otherwise. The tracker's second slot
     * holds the stats shown here, and a missing tracker or slot gives a toast.
     */
    fun showOpponentStats() {
        val tracker = onlineClient!!.tracker as StatsTracker?
        val stats = if (tracker == null) null else tracker.second as Stats?
        if (stats == null) {
            toast(Decoder.decode(EncodedText(8).toString()))
            return
        }
        showStats(90, stats)
    }

    /**
     * Menu 48 is a share sheet with four icon entries bound through a ResultHolder. Every other id
     * uses a MenuController whose item ids match what onMenuAction handles for the same group.
     * Menu 21 gives items 69 and 49, menu 59 gives 28, 25, 67 and 22, menu 79 gives 38 and 97, and
     * any other id, such as the main menu 29, gives 66, 83, 14 and 11.
     */
    fun showMenu(menuId: Int) {
        val layoutId = ResIds.of(75)
        if (menuId == 48) {
            ArrayList<Any?>()
            val items = ArrayList<Any?>()
            // Each entry pairs an action id with a label and an icon; onShareAction acts on 98
            // from this list.
            items.add(NamedCount(71, TextDecoder.decodeWith(byteArrayOf(59, 9, 0, 13, 7, 14, 34, 9), strings), R.drawable.share71))
            items.add(NamedCount(55, TextDecoder.decode(byteArrayOf()), R.drawable.share55))
            items.add(NamedCount(98, TextDecoder.decode(byteArrayOf(41, 3, 14, 10, 22)), R.drawable.share98))
            items.add(NamedCount(6, TextDecoder.decode(byteArrayOf(40, 10, 27, 29, 83, 105, 14, 1, 35)), R.drawable.share6))
            val menu = ResultHolder(this)
            val holder = DialogHolder(this)
            menu.holder = holder
            (menu.adapter as ResultList).bind(items, holder.inflate(layoutId))
            val dialog: Dialog = (menu.holder as DialogHolder).dialog as GameDialog
            dialog.setCancelable(true)
            try {
                // Dialog.show throws BadTokenException when the activity's window token is no
                // longer valid, so the menu is simply not shown then.
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window may already be gone
            }
            return
        }
        val controller = MenuController()
        controller.activity = this
        controller.menuId = menuId
        controller.adapter = ResultList(controller)
        val items: ItemList
        // Chooses the item list by menu id. For example, menuId 79 fails the first two tests and
        // takes the two-item list with 38 and 97.
        if (menuId != 21) {
            if (menuId != 59) {
                if (menuId != 79) {
                    items = ItemList(0)
                    items.add(66, Decoder.decode(String(byteArrayOf())))
                    items.add(83, Decoder.decode(String(byteArrayOf())))
                    items.add(14, Decoder.decode(String(byteArrayOf())))
                    items.add(11, Decoder.decode(String(byteArrayOf())))
                } else {
                    items = ItemList(0)
                    items.add(38, Decoder.decode(String(byteArrayOf())))
                    items.add(97, Decoder.decode(String(byteArrayOf())))
                }
            } else {
                items = ItemList(0)
                items.add(28, Decoder.decode(String(byteArrayOf())))
                items.add(25, Decoder.decode(String(byteArrayOf())))
                items.add(67, Decoder.decode(String(byteArrayOf())))
                items.add(22, Decoder.decode(String(byteArrayOf())))
            }
        } else {
            items = ItemList(0)
            items.add(69, Decoder.decode(String(byteArrayOf())))
            items.add(49, Decoder.decode(String(byteArrayOf())))
        }
        val holder = DialogHolder(this)
        controller.holder = holder
        (controller.adapter as ResultList).bind(items.items, holder.inflate(layoutId))
        val dialog: Dialog = (controller.holder as DialogHolder).dialog as GameDialog
        dialog.setCancelable(true)
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // the window may already be gone
        }
    }

    /**
     * Re-prepares the shared ScreenController as screen 84 on layout 18 each time, so a message
     * replaces whatever content the controller held.
     */
    fun showMessage(title: String, message: String) {
        dialogs!!.prepare(strings, 84, ResIds.of(18))
        val controller = dialogs!!
        controller.show(this, title, message, String(byteArrayOf()), String(byteArrayOf()))
    }

    fun toast(text: String) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, text, 0).show()
    }

    /**
     * results.items must hold at least two PlayerScore entries, or the indexing throws. An online
     * game (type 40 against 92) takes the first branch, which shows screen 9 and restarts the
     * board at once. A game with gameType 16 or opponent 31 ends through endGame and screen 43
     * instead.
     */
    fun onGameEnded(title: String, message: String, results: ResultList) {
        if (opponentType != 31 && gameType != 16) {
            prepareScreen(9, ResIds.of(15))
            post(UiMessage(title, formatPlayer((results.items as ArrayList<*>)[0] as PlayerScore),
                formatPlayer((results.items as ArrayList<*>)[1] as PlayerScore), message, 14))
            try {
                boardAdapter!!.setMode(16)
                boardView!!.restart()
                return
            } catch (e: NullPointerException) {
                gameOver = true
                return
            }
        }
        endGame()
        prepareScreen(43, ResIds.of(24))
        post(UiMessage(title, formatPlayer((results.items as ArrayList<*>)[0] as PlayerScore),
            formatPlayer((results.items as ArrayList<*>)[1] as PlayerScore), message, 14))
    }

    /**
     * The label is decoded into the Stats object itself before copying, so the caller's object
     * keeps it. The five rows are played, won, lost, drawn and score, each turned into a string,
     * and mode 77 comes from showScreen while 90 comes from showOpponentStats.
     */
    fun showStats(mode: Int, stats: Stats) {
        stats.label = TextDecoder.decodeWith(byteArrayOf(), strings)
        val controller = dialogs!!
        val source = strings
        controller.layoutId = ResIds.of(64)
        val content = StatsContent(controller, source)
        val rows = ArrayList<Any?>()
        content.rows = rows
        content.mode = mode
        content.key = stats.key
        content.label = stats.label
        rows.add(StatRow(TextDecoder.decode(byteArrayOf(46, 4, 27, 25, 31)), stats.played.toString()))
        rows.add(StatRow(TextDecoder.decode(byteArrayOf()), stats.won.toString()))
        rows.add(StatRow(TextDecoder.decode(byteArrayOf(45, 4, 1)), stats.lost.toString()))
        rows.add(StatRow(TextDecoder.decode(byteArrayOf(54, 4, 28, 12)), stats.drawn.toString()))
        rows.add(StatRow(TextDecoder.decode(byteArrayOf(62, 25, 14, 15)), stats.score.toString()))
        controller.content = content
        post(UiMessage(14, false))
    }

    /**
     * The waiting layout 68 gets a WaitingContent with flag 1, and the posted message carries
     * title, message, a hint and a note together.
     */
    fun showWaiting(title: String, message: String) {
        val controller = dialogs!!
        controller.layoutId = ResIds.of(68)
        controller.content = WaitingContent(controller, strings, 1)
        val hint = TextDecoder.decodeWith(byteArrayOf(), strings)
        val note = Decoder.decode(LinkText(12).toString())
        post(UiMessage(title, message, hint, note, 14))
    }

    /**
     * Resets the shared game state and configures the board for a game of this type and opponent,
     * then preloads an interstitial when consent allows.
     */
    fun startGame(type: Int, opponent: Int) {
        if (!onlineGame) {
            val current = session!!
            // Offline games alternate who starts, so a startingPlayer of 1 becomes 2 and the next
            // game flips it back; online games keep the value joinOnlineGame set.
            current.startingPlayer = if (current.startingPlayer == 1) 2 else 1
        }
        moveLog!!.clear()
        gameType = type
        opponentType = opponent
        gameOver = false
        val board = boardView
        // Read after the flip above. For example, startingPlayer 2 gives side 1.
        val side = if (session!!.startingPlayer == 1) 0 else 1
        val source = board!!.messenger
        // Every branch except type 40 with an opponent other than 31 or 92 replaces the board
        // titles; that case keeps the previous titles.
        if (type != 16) {
            if (type != 40) {
                val first = String(byteArrayOf())
                val title = if (source == null) Decoder.decode(first) else Decoder.decode(first)
                val second = String(byteArrayOf())
                val subtitle = if (source == null) Decoder.decode(second) else Decoder.decode(second)
                board.titles = ResultHolder(22, title, subtitle)
            } else if (opponent != 31) {
                if (opponent == 92) {
                    val first = String(byteArrayOf())
                    val title = if (source == null) Decoder.decode(first) else Decoder.decode(first)
                    val second = String(byteArrayOf())
                    val subtitle = if (source == null) Decoder.decode(second) else Decoder.decode(second)
                    board.titles = ResultHolder(22, title, subtitle)
                }
            } else {
                val first = String(byteArrayOf())
                val title = if (source == null) Decoder.decode(first) else Decoder.decode(first)
                val second = String(byteArrayOf())
                val subtitle = if (source == null) Decoder.decode(second) else Decoder.decode(second)
                board.titles = ResultHolder(22, title, subtitle)
            }
        } else {
            val first = String(byteArrayOf())
            val title = if (source == null) Decoder.decode(first) else Decoder.decode(first)
            val second = String(byteArrayOf())
            val subtitle = if (source == null) Decoder.decode(second) else Decoder.decode(second)
            board.titles = ResultHolder(22, title, subtitle)
        }

        val state = board.gameLogic
        state.level = opponent
        state.difficulty = type
        state.offset = IntPair()
        // True only for opponent 92 with side 0. An online player 1 has startingPlayer 1, which
        // gives side 0, so searching is true.
        state.searching = opponent == 92 && side == 0
        // The board is loaded fresh for every game, and side decides which player moves first on
        // it.
        state.loadBoard(model.Board(1), side)

        if (consentInformation!!.canRequestAds()) {
            // ads need a working WebView
            try {
                // Creating a WebView throws on devices without a usable WebView provider, and the
                // method then returns without trying to load an ad.
                WebView(this).destroy()
            } catch (e: Throwable) {
                return
            }
            // A cached ad or a load in flight prevents another request; AdLoadHandler receives the
            // result of this load.
            if (!adLoading && interstitialAd == null) {
                adLoading = true
                val extras = Extras(24)
                val request = RequestSpec(extras)
                FullscreenAd.load(this, Decoder.decode(LinkText(8).toString()), request, AdLoadHandler(this))
            }
        }
    }

    /**
     * Routes a menu pick by group and item code, which are the ids showMenu builds. Groups are 21
     * (online menu), 29 (main menu), 79, 85 (end of game), 58 (in-game menu) and 59 (local
     * opponent choice). An unknown pair does nothing.
     */
    fun onMenuAction(group: Int, item: Int) {
        if (group != 21) {
            if (group != 29) {
                if (group != 79) {
                    if (group != 85) {
                        if (group != 58) {
                            if (group == 59) {
                                // Group 59 starts a type 16 game whose opponent code is the picked
                                // item itself.
                                onlineGame = false
                                opponentType = item
                                boardAdapter!!.setMode(16)
                                gameType = 16
                                startGame(16, item)
                                return
                            }
                        } else {
                            if (item == 48) {
                                showMenu(48)
                                return
                            }
                            if (item == 73) {
                                showOpponentStats()
                                return
                            }
                            if (item == 81) {
                                showMenu(29)
                                return
                            }
                            if (item != 91) {
                                // Item 99 opens the move list and item 91 the draw message, and
                                // each is ignored once gameOver is set.
                                if (item == 99 && !gameOver) {
                                    showScreen(46)
                                    return
                                }
                            } else if (!gameOver) {
                                session!!.pendingRequest = 12
                                val title = TextDecoder.decodeWith(byteArrayOf(), strings)
                                showMessage(title, Decoder.decode(String(byteArrayOf())))
                                return
                            }
                        }
                    } else if (item == 58) {
                        // In a type 16 game or against opponent 31 with a cached interstitial, the
                        // ad is shown and the method returns without restarting the board; other
                        // cases restart at once.
                        if (gameType == 16 || opponentType == 31) {
                            val ad = interstitialAd
                            if (ad != null) {
                                ad.show(this)
                                return
                            }
                        }
                        boardAdapter!!.setMode(16)
                        try {
                            // Cleared before restart so a successful restart leaves the game live;
                            // a NullPointerException flips it back.
                            gameOver = false
                            boardView!!.restart()
                            return
                        } catch (e: NullPointerException) {
                            gameOver = true
                            return
                        }
                    }
                } else if (item != 38) {
                    if (item == 97) {
                        showScreen(30)
                        return
                    }
                } else if (matchmaker != null) {
                    val title = TextDecoder.decodeWith(byteArrayOf(), strings)
                    showWaiting(title, Decoder.decode(HintText(10).toString()))
                    joinPending = true
                    // joinPending is raised before the search so the resulting join is accepted.
                    matchmaker!!.search(null, true)
                    return
                }
            } else {
                if (item == 11) {
                    showIntro()
                    return
                }
                if (item == 14) {
                    onlineGame = false
                    // Item 14 starts a type 40 local game against opponent 31 and sets the bar to
                    // mode 31 first.
                    boardAdapter!!.setMode(31)
                    startGame(40, 31)
                    return
                }
                if (item == 27) {
                    requestReview()
                    return
                }
                if (item == 41) {
                    rateApp()
                    return
                }
                if (item == 66) {
                    val controller = dialogs!!
                    controller.layoutId = ResIds.of(53)
                    val content = RulesContent(controller, strings)
                    // The rules screen always opens on page 1.
                    content.page = 1
                    controller.content = content
                    post(UiMessage(14, false))
                    return
                }
                if (item == 73) {
                    showOpponentStats()
                    return
                }
                if (item == 83) {
                    showMenu(21)
                    return
                }
            }
        } else {
            // Online actions need a player id. A blank id with a connected network gives one toast
            // and no usable network gives another.
            if (Decoder.isBlank(playerId)) {
                // Reads the active network through ConnectivityManager; a null result counts as
                // offline.
                val network: NetworkInfo? = (applicationContext
                    .getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                if (network != null && network.isAvailable && network.isConnected) {
                    toast(Decoder.decode(EncodedText(9).toString()))
                    return
                }
                toast(Decoder.decode(HintText(8).toString()))
                return
            }
            val watcher = gameWatcher
            if (watcher != null) {
                (watcher.ref as DbRef).setValue(null)
            }
            if (item == 49) {
                showScreen(85)
                return
            }
            if (item == 69) {
                showMenu(79)
                return
            }
        }
    }

    /**
     * Stops the board: marks its logic finished and idle, hides hints, clears both selections,
     * locks input and redraws. It also blanks the status text and sets gameOver on board.activity.
     * Without a board it only sets gameOver here.
     */
    fun resetBoard() {
        val board = boardView
        if (board != null) {
            val state = board.gameLogic
            state.finished = true
            state.busy = false
            board.showHints = false
            val highlights = board.controller
            highlights.selection = null
            highlights.overrideSelection = null
            board.isInputLocked = true
            board.invalidate()
            val activity = board.activity
            val source = board.messenger
            val empty = String(byteArrayOf())
            val title = if (source == null) Decoder.decode(empty) else Decoder.decode(empty)
            activity.statusText!!.text = title
            activity.gameOver = true
            return
        }
        gameOver = true
    }

    /**
     * Sets the status to decoded text and puts the bar in mode 29, the same mode onCreate uses at
     * startup.
     */
    fun endGame() {
        gameOver = true
        statusText!!.text = Decoder.decode(HintText(12).toString())
        boardAdapter!!.setMode(29)
    }

    /**
     * Reloads the constraint set for the new orientation onto the existing root, 44 in landscape
     * and 65 otherwise, then passes the orientation to the board and rebuilds the bar's layout
     * manager to match.
     */
    final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val layout = findViewById<ConstraintLayout>(R.id.root)
        orientation = configuration.orientation
        if (orientation == 2) {
            val set = LayoutSet()
            set.load(this, ResIds.of(44))
            set.applyTo(layout)
            layout.setConstraintSet(null)
            layout.requestLayout()
        } else {
            val set = LayoutSet()
            set.load(this, ResIds.of(65))
            set.applyTo(layout)
            layout.setConstraintSet(null)
            layout.requestLayout()
        }
        boardView!!.setOrientation(orientation)
        val adapterHolder = boardAdapter!!
        val layoutManager = LinearLayoutManager(if (orientation == 2) 1 else 0)
        (adapterHolder.recycler as RecyclerView).layoutManager = layoutManager
    }

    /**
     * Order matters here. Bar styling runs before the content view. dialogs and prefs must exist
     * before showIntro or showMenu, since both use them. boardAdapter must exist before setMode.
     * resetBoard runs while boardView is still null, so it only sets gameOver.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val darkCheck: Mapper = DarkModeCheck.INSTANCE
        val statusStyle = SystemBarStyle(0, 0, darkCheck)
        val navigationStyle = SystemBarStyle(EdgeToEdge.defaultLightScrim, EdgeToEdge.defaultDarkScrim, darkCheck)
        val decorView = window.decorView
        val statusDark = darkCheck.invoke(decorView.resources) as Boolean
        val navigationDark = darkCheck.invoke(decorView.resources) as Boolean
        val sdk = Build.VERSION.SDK_INT
        // Picks the bar styler for the running API level, checking 30, 29, 28 and 26 in turn, with
        // a base styler below 26.
        val styler: BarStyler = if (sdk >= 30) {
            EdgeToEdgeApi30()
        } else if (sdk >= 29) {
            EdgeToEdgeApi29()
        } else if (sdk >= 28) {
            EdgeToEdgeApi28()
        } else if (sdk >= 26) {
            EdgeToEdgeApi26()
        } else {
            EdgeToEdgeBase()
        }
        styler.style(statusStyle, navigationStyle, window, decorView, statusDark, navigationDark)
        styler.adjust(window)

        orientation = resources.configuration.orientation
        // Layout 44 for landscape, 65 for portrait, matching onConfigurationChanged.
        setContentView(ResIds.of(if (orientation == 2) 44 else 65))

        val content = findViewById<View>(R.id.root)
        InsetsCompat.setInsetsListener(content, SimpleListener(17))

        analytics = FirebaseAnalytics.getInstance(this)
        strings = EncodedText(19)
        val params = ConsentParams()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // consent and ads need a working WebView
        run consent@{
            try {
                WebView(this).destroy()
            } catch (e: Throwable) {
                return@consent
            }
            // Asks the consent platform for an update; the first listener handles success and the
            // second handles failure.
            consentInformation!!.requestConsentInfoUpdate(this, params, ActivityListener(this, 8), SimpleListener(18))
            // canRequestAds reflects consent already stored, so ad setup can start here before the
            // update finishes.
            if (consentInformation!!.canRequestAds() && !loadLock.getAndSet(true)) {
                Thread(AdsInitTask(this, 0)).start()
            }
        }

        bannerContainer = findViewById(R.id.banner)
        boardContainer = findViewById(R.id.board)
        statusText = findViewById(R.id.status)
        helpButton = findViewById(R.id.help)
        onlineSwitch = findViewById(R.id.online)
        // The bar's RecyclerView gets a layout manager built with 1 in landscape and 0 in
        // portrait, the same rule onConfigurationChanged applies.
        boardAdapter = ResultHolder(this, LinearLayoutManager(if (orientation == 2) 1 else 0),
            findViewById<View>(R.id.bar))

        moveLog = ArrayList()
        val player = SoundPlayer()
        // Content type 2 is CONTENT_TYPE_MUSIC and usage 14 is USAGE_GAME.
        val attributes = AudioAttributes.Builder().setContentType(2).setUsage(14).build()
        // With one stream, only one sound plays at a time.
        val pool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build()
        player.pool = pool
        // SoundPool.load returns the sound ids that playSound plays for codes 1, 2 and 3.
        player.moveSound = pool.load(this, R.raw.move, 1)
        player.captureSound = (player.pool as SoundPool).load(this, R.raw.capture, 1)
        player.endSound = (player.pool as SoundPool).load(this, R.raw.end, 1)
        soundPlayer = player
        // boardView is still null here, so this call only sets gameOver.
        resetBoard()
        helpButton!!.setOnClickListener(MenuClickListener(this, 1))
        dialogs = ScreenController(this, this)
        prefs = getSharedPreferences(PrefKeys.fileName, 0)
        auth = FirebaseAuth.getInstance()
        random = SecureRandom()

        val board = BoardView(this, this, this, strings)
        boardView = board
        board.setOrientation(orientation)
        boardContainer!!.addView(board)

        onlineSwitch!!.setOnCheckedChangeListener(SwitchListener(this, 1))

        val newSession = GameSession()
        newSession.activity = this
        newSession.playerNumber = 2
        session = newSession

        // The intro shows on the first launch and writes the flag itself; later launches open the
        // main menu, group 29.
        onboardingDone = prefs!!.getBoolean(PrefKeys.introShown, false)
        if (!onboardingDone) {
            showIntro()
        } else {
            showMenu(29)
        }

        SignInFlow(auth, this)

        boardAdapter!!.setMode(29)
        val editor = prefs!!.edit()
        val currentTimeMillis = System.currentTimeMillis()
        handler = Handler(Looper.getMainLooper())

        val firstLaunchKey = RatingKeys.firstLaunch
        var firstLaunch = prefs!!.getLong(Decoder.decode(firstLaunchKey), 0L)
        // 0 means no first launch has been recorded, so the current time becomes the first launch.
        if (firstLaunch == 0L) {
            editor.putLong(Decoder.decode(firstLaunchKey), currentTimeMillis)
            firstLaunch = currentTimeMillis
        }

        // ask for a rating after more than ten launches and three days of use
        val askForRating: Int
        if (!prefs!!.getBoolean(Decoder.decode(RatingKeys.rated), false)) {
            val countKey = RatingKeys.launchCount
            // Counts this launch as well. A stored 10 becomes 11, which passes the test below.
            val launches = prefs!!.getInt(Decoder.decode(countKey), 0) + 1
            // 259200000 ms is three days. With 11 launches and four days since the first launch,
            // the value is 1. With 11 launches after only two days, it is 0.
            askForRating = if (launches > 10 && currentTimeMillis > firstLaunch + 259200000) 1 else 0
            editor.putInt(Decoder.decode(countKey), launches)
        } else {
            askForRating = 0
        }

        // Runs DelayedTask on the main looper one second after creation.
        handler!!.postDelayed(DelayedTask(this, 1), 1000L)
        if (askForRating != 0) {
            // Overwrites the count just stored and restarts the first-launch clock, so another
            // prompt needs ten more launches and three more days.
            editor.putInt(Decoder.decode(RatingKeys.launchCount), 0)
                .putLong(Decoder.decode(firstLaunchKey), System.currentTimeMillis())
                .apply()
            showScreen(23)
        } else {
            editor.apply()
        }

        statusText!!.text = Decoder.decode(String(byteArrayOf()))
        val dispatcher: OnBackPressedDispatcher = onBackPressedDispatcher
        val callback = BackHandler(this)
        dispatcher.addCallback(callback)
    }

    /**
     * The banner is destroyed before super.onDestroy. The sound pool is released and nulled. Every
     * watcher still held for moves, connection, presence, session and stats is stopped or detached
     * so no database callbacks reach this destroyed activity.
     */
    final override fun onDestroy() {
        val banner: AdBase? = bannerView
        if (banner != null) {
            banner.destroy()
        }
        super.onDestroy()
        val player = soundPlayer!!
        (player.pool as SoundPool).release()
        // playSound relies on this null to skip playback after release.
        player.pool = null
        val watcher = gameWatcher
        if (watcher != null) {
            (watcher.ref as DbRef).removeListener(watcher)
        }
        val connection = connectionWatcher
        if (connection != null) {
            connection.stop()
        }
        val presence = presenceWatcher
        if (presence != null) {
            presence.stop()
        }
        val sessionWatcher = session!!.watcher
        if (sessionWatcher != null) {
            sessionWatcher.stop()
        }
        val client = onlineClient
        if (client != null) {
            // A non-null client always has a tracker with a first watcher, since onSignedIn sets
            // both together; the opponent watcher exists only after watchOpponent.
            val tracker = client.tracker as StatsTracker
            (tracker.watcher as Watcher).stop()
            val opponentStats = tracker.secondWatcher as Watcher?
            if (opponentStats != null) {
                opponentStats.stop()
            }
        }
    }

    final override fun onPause() {
        val banner: AdBase? = bannerView
        if (banner != null) {
            // Pauses the banner before the activity pauses; onResume resumes it after super.
            banner.pause()
        }
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        val banner: AdBase? = bannerView
        if (banner != null) {
            banner.resume()
        }
    }

    /**
     * Logs one analytics event under a decoded name, with the given value stored under a decoded
     * key in the bundle.
     */
    fun logEvent(value: String) {
        val bundle = Bundle()
        bundle.putString(Decoder.decode(String(byteArrayOf())), value)
        val firebaseAnalytics = analytics!!
        val name = TextDecoder.decode(byteArrayOf())
        firebaseAnalytics.logEvent(name, bundle)
    }

    /**
     * Joins or hosts the online game identified by code as the given player number. It replaces
     * the moves, session and presence watchers for the new game path, then starts a type 40 game
     * against opponent 92.
     */
    fun joinOnlineGame(player: Int, code: String) {
        val openDialog = dialogs!!.dialog as DialogHolder?
        if (openDialog != null) {
            openDialog.dismiss()
        }
        // The open dialog is dismissed even when the join is dropped for lack of a pending
        // request.
        if (!joinPending) {
            return
        }
        boardAdapter!!.setMode(92)
        val watcher = gameWatcher
        if (watcher != null) {
            (watcher.ref as DbRef).setValue(null)
            (watcher.ref as DbRef).removeListener(watcher)
        }
        gamePath = Decoder.decode(String(byteArrayOf())) + code
        // When the code is this player's own id, the game node is deleted before it is watched, so
        // this player's game starts from an empty node.
        if (code == playerId) {
            Database.instance().reference(gamePath).setValue(null)
        }

        val events = ActivityEvents(this, 10)
        val movesPath = gamePath + Decoder.decode(String(byteArrayOf()))
        val movesWatcher = Watcher(4)
        movesWatcher.handler = events
        val ref = Database.instance().reference(movesPath)
        movesWatcher.ref = ref
        val repo = ref.repo
        val path = ref.path()
        // Registering the value listener on the moves ref sends later changes to ActivityEvents.
        ref.addRegistration(ValueRegistration(repo, movesWatcher, path))
        gameWatcher = movesWatcher

        onlineSwitch!!.isChecked = true
        joinPending = false
        gameOver = false
        val current = session!!
        current.path = gamePath
        current.playerNumber = player
        // The starting player is the given player number, and startGame keeps it because
        // onlineGame is true when startGame runs.
        current.startingPlayer = player
        val previous = current.watcher
        if (previous != null) {
            previous.stop()
        }
        val sessionHandler = UpdateHandler(current, 15)
        val sessionPath = current.path + Decoder.decode(String(byteArrayOf()))
        val sessionWatcher = Watcher(sessionHandler, sessionPath)
        current.watcher = sessionWatcher
        // The new session watcher is sent a value right after it is created.
        sessionWatcher.send("")

        val presencePath = gamePath + Decoder.decode(String(byteArrayOf()))
        val oldPresence = presenceWatcher
        if (oldPresence != null) {
            oldPresence.stop()
        }
        val presenceHandler = UpdateHandler(this, 11)
        val newPresence = Watcher(presenceHandler, presencePath)
        presenceWatcher = newPresence
        // Only player 1 writes to the presence path.
        if (session!!.playerNumber == 1) {
            newPresence.send(Decoder.decode(String(byteArrayOf())))
        }

        // Must be set before startGame, or startGame would flip startingPlayer.
        onlineGame = true
        startGame(40, 92)
        logEvent(Decoder.decode(String(byteArrayOf())))
    }

    /**
     * Plays the move (1), capture (2) or end (3) sound unless SoundSettings.muted is set; other
     * codes are ignored.
     */
    fun playSound(sound: Int) {
        if (!SoundSettings.muted) {
            val player = soundPlayer!!
            // the pool is null once released
            if (sound != 1) {
                if (sound != 2) {
                    if (sound == 3) {
                        // A NullPointerException from the cast is swallowed, so a sound request
                        // after release does nothing.
                        try {
                            (player.pool as SoundPool).play(player.endSound, 1.0f, 1.0f, 0, 0, 1.0f)
                            return
                        } catch (e: NullPointerException) {
                        }
                    }
                } else {
                    try {
                        (player.pool as SoundPool).play(player.captureSound, 1.0f, 1.0f, 0, 0, 1.0f)
                        return
                    } catch (e: NullPointerException) {
                    }
                }
            } else {
                try {
                    (player.pool as SoundPool).play(player.moveSound, 1.0f, 1.0f, 0, 0, 1.0f)
                } catch (e: NullPointerException) {
                }
            }
        }
    }

    /**
     * Starts an in-app review request and passes the resulting task to a completion listener.
     */
    fun requestReview() {
        val appContext = applicationContext
        // applicationContext can be null early in the lifecycle, and the activity is used then.
        val context: Context = appContext ?: this
        val args = arrayOfNulls<Any>(1)
        val client = ReviewClient(context)
        val watcher = Watcher(client)
        val reviewClient = watcher.handler as ReviewClient
        args[0] = reviewClient.packageName
        val logger = ReviewClient.logger
        logger.info("requestInAppReview (%s)", *args)
        val service = reviewClient.service
        val task: Task<Any?>
        // With no review service, logs a PlayCore error when that level is loggable and builds an
        // already-failed task. The Status carries code -1 and a text such as Review Error(-1):
        // followed by a mapped message when ReviewErrors knows -1, or nothing after the colon when
        // it does not.
        if (service == null) {
            val noArgs = arrayOfNulls<Any>(0)
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                    PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", *noArgs))
            }
            val locale = Locale.getDefault()
            val code: Int = -1
            val messages = ReviewErrors.messages
            val key: Int = -1
            val text = String.format(locale, "Review Error(%d): %s", code,
                if (!messages.containsKey(key)) ""
                else (messages.get(key) as String?) +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    (ReviewErrors.names.get(key) as String?) + ")")
            val status = Status(-1, text, null, null)
            task = Tasks.forException(ReviewException(status))
        } else {
            // With a service, the request is posted to the service's handler, and the returned
            // task completes through the TaskCompletionSource.
            val source = TaskCompletionSource<Any?>()
            val request = ReviewRequest(reviewClient, source, source)
            val serviceTask = ServiceTask(service, source, source, request)
            service.handler().post(serviceTask)
            task = source.task
        }
        // The completion listener receives both this activity and the watcher that wraps the
        // review client.
        task.addOnCompleteListener(Watcher(1, this, watcher))
    }

    /**
     * Creates all the sign-in state online play needs. It records the id, starts a connection
     * watcher, and builds the OnlineClient with a query runner, database and root reference. It
     * sets up a stats tracker whose first watcher follows this player's stats path, then creates
     * the matchmaker. Until this runs, onlineClient and matchmaker are null.
     */
    fun onSignedIn(id: String) {
        playerId = id
        val extras = Extras(this)
        val connectionPath = TextDecoder.decode(byteArrayOf())
        connectionWatcher = Watcher(extras, connectionPath)
        val currentId = playerId
        val client = OnlineClient()
        client.queryRunner = QueryRunner()
        client.activity = this
        client.playerId = currentId
        val db = Database.instance()
        client.database = db
        client.root = db.reference(Decoder.decode(String(byteArrayOf())))
        Database.instance()
        val tracker = StatsTracker(3)
        tracker.key = currentId
        val statsHandler = UpdateHandler(tracker, 17)
        val prefix = Decoder.decode(String(byteArrayOf()))
        val statsPath = prefix + currentId + Decoder.decode(String(byteArrayOf()))
        tracker.watcher = Watcher(statsHandler, statsPath)
        client.tracker = tracker
        onlineClient = client
        matchmaker = Matchmaker(this, playerId)
    }

    /**
     * Runs UiTask on the UI thread, so database and other background callbacks can post screens
     * too.
     */
    fun post(message: UiMessage) {
        val text = message.text as String?
        runOnUiThread(UiTask(this, message, text, 15))
    }

    fun prepareScreen(screen: Int, layoutId: Int) {
        dialogs!!.prepare(strings, screen, layoutId)
    }

    /**
     * A blank id is ignored. The previous opponent watcher is stopped before being replaced, so
     * the tracker follows at most one opponent at a time.
     */
    fun watchOpponent(opponentId: String?) {
        if (Decoder.isBlank(opponentId)) {
            return
        }
        val tracker = onlineClient!!.tracker as StatsTracker
        val previous = tracker.secondWatcher as Watcher?
        if (previous != null) {
            previous.stop()
        }
        val statsHandler = Watcher(21, tracker, opponentId)
        val prefix = Decoder.decode(String(byteArrayOf()))
        val path = prefix + opponentId + Decoder.decode(String(byteArrayOf()))
        tracker.secondWatcher = Watcher(statsHandler, path)
    }

    /**
     * Action 98 opens a share chooser whose text is a decoded prefix, storeQuery and the package
     * name. Action 5 copies playerId to the clipboard and shows a toast. Other actions do nothing.
     */
    fun onShareAction(action: Int) {
        if (action != 5) {
            if (action != 98) {
                return
            }
            val intent = Intent("android.intent.action.SEND")
            intent.type = Decoder.decode(String(byteArrayOf()))
            val text = Decoder.decode(ErrorText(12).toString()) + storeQuery() + packageName
            intent.putExtra("android.intent.extra.SUBJECT", Decoder.decode(String(byteArrayOf())))
            intent.putExtra("android.intent.extra.TEXT", text)
            startActivity(Intent.createChooser(intent, Decoder.decode(String(byteArrayOf()))))
            return
        }
        (getSystemService("clipboard") as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(TextDecoder.decode(byteArrayOf()), playerId))
        toast(Decoder.decode(String(byteArrayOf())))
    }
}
