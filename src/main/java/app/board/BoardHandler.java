/*
 * Plays a board animation one step per timer tick. Each BoardHandler is bound to one BoardView and
 * one step kind, and it ignores the message it receives. Each step reads and changes state shared
 * through the view and its BoardController: pendingMoves, currentSlotKey, seedCounts, the
 * controller's selection and overrideSelection, and the pit store counters. It then usually chains
 * onward by posting message 0 to one of the view's timers after Timing.delay. The final step
 * scores the game, reports the result to the activity and, for one game type, tallies it in
 * preferences and analytics.
 */
package app.board;

import holders.ResultHolder;

import dialogs.ResultList;

import counters.Counter;

import control.BoardController;

import state.GameState;

import common.IntPair;

import listeners.Watcher;

import keys.Keys;

import moves.Move;

import model.Board;

import model.FlagState;

import model.NamedCount;

import model.PitState;

import selection.Selection;

import codec.Decoder;

import decoding.TextDecoder;

import timing.Timing;

import evbelix.board.BoardView;

import board.Stats;

import builders.Builders;

import strings.StringUtil;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarelin.evbelix.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Message handler that drives the board animations.
 */
public final class BoardHandler extends Handler {

    /** The board view this handler animates. */
    public final BoardView view;

    /** The animation step this handler performs. */
    public final int kind;

    /** Creates a handler for {@code view} performing animation step {@code kind}. */
    public BoardHandler(BoardView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only the kind fixed at construction chooses the step. Kinds 0 to 4 map to fixed steps,
        // and any other value, negatives included, runs the select step.
        switch (kind) {
            case 0 -> startBoxAnimation();
            case 1 -> seedCapture();
            case 2 -> startCaptureAnimation();
            case 3 -> startSeedAnimation();
            case 4 -> BoardView.scheduleNextStep(view);
            default -> startSelectAnimation();
        }
    }

    /** Moves the seeds of the next pending pit into the active side's store and schedules the select timer. */
    private void startBoxAnimation() {
        view.invalidate();
        // With nothing queued to collect, hints are switched off and the next turn starts; no
        // timer is posted on this path.
        if (view.pendingMoves.isEmpty()) {
            view.showHints = false;
            view.startTurn();
        } else {
            // Queue entries are board slots stored as Integers and taken in order. The view's slot
            // arrays are one higher than the board slot, so slot 3 is drawn through seedCounts[4].
            int slot = (Integer) view.pendingMoves.remove(0);
            int nextSlot = slot + 1;
            view.animSlot = nextSlot;
            view.seedCounts[nextSlot] = 0;
            BoardController controller = view.controller;
            Move move = ((Board) controller.board).getMove(slot);
            GameState state = (GameState) controller.state;
            // The pit's seeds are added to the active side's store counter and the pit is set to
            // 0, so they cannot be collected twice.
            PitState pit = (PitState) state.states.get(state.activeSide);
            pit.counter.value += move.seeds;
            move.seeds = 0;
            view.selectedIndex = state.activeSide;
            view.hasSelection = true;
            view.highlightIndex = -1;
            Handler handler = view.selectTimer;
            long delay = Timing.delay;
            // Clearing pending message 0 before sending means a repeated call replaces the queued
            // tick instead of adding a second one.
            handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0), delay);
        }
    }

    /** Advances the current sowing step or, when none is left, collects the pending captures. */
    private void seedCapture() {
        view.invalidate();
        // While showHints is off the tick is dropped and nothing is re-posted.
        if (!view.showHints) {
            return;
        }
        BoardController controller = view.controller;
        BoardView target = (BoardView) controller.view;
        Selection selection = (Selection) controller.selection;
        // There are three cases. No selection and no override means sowing has ended and captures
        // are checked. An override alone is applied once and then cleared. Otherwise the selection
        // is advanced below.
        if (selection == null) {
            Selection overrideSelection = (Selection) controller.overrideSelection;
            if (overrideSelection == null) {
                target.showHints = false;
                // With input locked, nothing is queued and hints stay off.
                if (!target.isInputLocked) {
                    BoardController targetController = target.controller;
                    int currentSlotKey = target.currentSlotKey;
                    ArrayList captures = new ArrayList<>();
                    // currentSlotKey is one past the board slot of the last sown pit. For example,
                    // key 5 reads slot 4, and only if that pit holds exactly 4 seeds does its pit
                    // index become the single queued capture.
                    Move lastMove = ((Board) targetController.board).getMove(currentSlotKey - 1);
                    if (lastMove.seeds == 4) {
                        captures.add(Integer.valueOf(lastMove.index));
                    }
                    target.pendingMoves = captures;
                    if (target.pendingMoves.isEmpty()) {
                        target.startTurn();
                    } else {
                        // A non-empty queue turns hints back on and posts a tick to startTimer to
                        // carry on with the capture.
                        target.showHints = true;

                        Handler drawHandler = target.startTimer;
                        long delay = Timing.delay;
                        drawHandler.removeMessages(0);
                        drawHandler.sendMessageDelayed(
                                drawHandler.obtainMessage(0), delay);
                    }
                    return;
                }
                return;
            }
            target.selectPit(overrideSelection.from, overrideSelection.to);
            controller.overrideSelection = null;
            return;
        }
        int side = selection.side;
        GameState state =
                selection.state;
        int index = selection.index;
        Move move = selection.move;
        Selection pending =
                (Selection) controller.overrideSelection;
        // A pending override is applied first. If it was marked ended, the selection is dropped
        // too, so the next tick takes the no-selection branch.
        if (pending != null) {
            target.selectPit(pending.from, pending.to);
            if (((Selection) controller.overrideSelection).ended) {
                controller.selection = null;
            }
            controller.overrideSelection = null;
        } else if (selection.continues && move != null) {
            controller.overrideSelection = selection;
            controller.selection = move.sow(target, index, state, side);
        } else if (selection.continues && move == null) {
            controller.overrideSelection = selection;
            selection.ended = true;
            target.startSowAnimation(selection.to, 0, 4, selection.from);
        } else if (move != null) {
            controller.selection = move.sow(target, index, state, side);
        }
    }

    /** Picks up the seeds of the last pit when it lies on the far half of the board and queues sowing them. */
    private void startCaptureAnimation() {
        // The owner of the last sown pit becomes the active side before its pit state is read.
        int index = view.currentSlotKey - 1;
        BoardController controller = view.controller;
        GameState state = (GameState) controller.state;
        int side = ((Board) controller.board).getMove(index).owner;
        state.activeSide = side;
        PitState pit = (PitState) state.states.get(side);
        Move lastMove = ((Board) controller.board).getMove(index);
        boolean southSide = pit.isSouthSide;
        // A side whose isSouthSide is false picks up only at index 6 or above, and a south side
        // only below 6; the pit must also hold seeds. For example, a non-south side ending at
        // index 8 with 3 seeds lifts those 3.
        if (((!southSide && lastMove.index >= 6) || (southSide && lastMove.index < 6)) && lastMove.seeds > 0 && lastMove.seeds > -1) {
            Move taken = ((Board) controller.board).getMove(index);
            int seeds = taken.seeds;
            taken.seeds = 0;
            int pitIndex = taken.index;
            // Even with input locked the seeds are still lifted and the selection still built;
            // only the view updates and the hint timer are skipped.
            if (!view.isInputLocked) {
                view.currentSlotKey = pitIndex + 1;
                view.seedCounts[view.currentSlotKey] = 0;
                view.isAnimating = false;
                view.showHints = true;
                view.highlightIndex = -1;
                // pendingCount keeps the lifted count, for example 3, for the hint animation
                // posted to hintTimer.
                view.pendingCount = seeds;

                Handler drawHandler = view.hintTimer;
                long delay = Timing.delay;
                drawHandler.removeMessages(0);
                drawHandler.sendMessageDelayed(
                        drawHandler.obtainMessage(0), delay);
            }
            Move next;
            // Starting after the emptied pit, this follows the next links past every pit whose
            // seeds are -1. A pit with any other seed value must be reachable for the loop to end.
            for (next = taken.next; next.seeds == -1; next = next.next) {}
            // The new selection carries the start pit, owner, index, state and lifted seed count,
            // which seedCapture later sows.
            controller.selection = new Selection(next, taken.owner, taken.index, state, seeds);
        }
    }

    /** Finishes a seed animation step, continuing captures or showing and recording the results. */
    private void startSeedAnimation() {
        view.invalidate();
        Handler timer = view.endTimer;
        FlagState flags = view.progressState;
        // While running, each tick either clears the previous highlight or collects one capture,
        // then re-posts to endTimer. The game-end path runs only when neither applies, or when the
        // flag is not running.
        if (flags.running) {
            if (view.hasSelection) {
                view.seedCounts[view.currentSlotKey] = 0;
                view.hasSelection = false;
                view.isReadOnly = false;
                long delay = Timing.delay;
                timer.removeMessages(0);
                timer.sendMessageDelayed(timer.obtainMessage(0), delay);
                return;
            } else if (flags.capturing) {
                BoardController bc = view.controller;
                int pendingIdx = view.pendingIndex;
                ArrayList moves = ((Board) bc.board).pits;
                int size = moves.size();
                int capturePit = -1;
                // Each tick takes the first pit in board order that still holds seeds and moves
                // them to the store of the side at pendingIndex. With pits holding 0, 2 and 5, one
                // tick moves 2, a later one moves 5, and then capturing is cleared.
                for (int i = 0; i < size; i++) {
                    Move capMove = (Move) moves.get(i);
                    if (capMove.seeds > 0) {
                        capturePit = capMove.index;
                        break;
                    }
                }
                Counter captureInfo = null;
                if (capturePit >= 0) {
                    Counter store = ((PitState) ((GameState) bc.state).states.get(pendingIdx)).counter;
                    int capturedSeeds = ((Board) bc.board).getMove(capturePit).seeds;
                    store.value += capturedSeeds;
                    ((Board) bc.board).getMove(capturePit).seeds = 0;
                    // captureInfo carries only the pit index, which becomes the highlighted slot
                    // after the usual plus-one offset.
                    captureInfo = new Counter();
                    captureInfo.value = capturePit;
                } else {
                    flags.capturing = false;
                }
                if (captureInfo != null) {
                    view.hasSelection = true;
                    view.isReadOnly = true;
                    int animSlot = captureInfo.value + 1;
                    view.animSlot = animSlot;
                    view.currentSlotKey = animSlot;
                    view.seedCounts[view.currentSlotKey] = 0;
                }
                // The timer is re-posted even when nothing was captured, so a later tick reaches
                // the game-end path once hasSelection is clear.
                long delay = Timing.delay;
                timer.removeMessages(0);
                timer.sendMessageDelayed(timer.obtainMessage(0), delay);
                return;
            }
        }
        // The result is read from the activity's board view, not from this handler's view.
        BoardView boardView = view.activity.boardView;
        MainActivity mainActivity = boardView.host;
        mainActivity.statusText.setText(TextDecoder.decodeWith(new byte[]{}, boardView.messenger));
        IntPair scores = boardView.gameLogic.offset;
        int first = scores.first;
        int second = scores.second;
        // 0: first side ahead, 1: second side ahead, -1: tie
        int outcome = first > second ? 0 : second == first ? -1 : 1;
        // The game logic is handed back to the human side and marked not busy before the result is
        // reported.
        boardView.gameLogic.humanTurn = true;
        boardView.gameLogic.busy = false;
        // Both sides are listed with their scores in the holder's name order, and the list becomes
        // the holder's results.
        ArrayList<NamedCount> resultList = new ArrayList<>();
        ResultHolder resultHolder = boardView.titles;
        NamedCount firstEntry = new NamedCount((String) resultHolder.firstName, scores.first);
        resultList.add(firstEntry);
        NamedCount secondEntry = new NamedCount((String) resultHolder.secondName, scores.second);
        resultList.add(secondEntry);
        ResultList created = new ResultList(0);
        created.items = resultList;
        resultHolder.results = created;
        // Only outcome 1, the second side ahead, counts as a win here, both for stats and for the
        // analytics value.
        boolean won = outcome == 1;
        if (mainActivity.onlineGame) {
            if (mainActivity.onlineClient.tracker != null) {
                players.StatsTracker gameController = (players.StatsTracker) mainActivity.onlineClient.tracker;
                Stats stats = (Stats) gameController.first;
                if (stats != null) {
                    // A win adds 2 to score, while draws and losses change only their own
                    // counters. The updated stats are sent as text only when a watcher exists.
                    if (won) {
                        stats.won++;
                        stats.score += 2;
                    } else if (outcome == -1) {
                        stats.drawn++;
                    } else {
                        stats.lost++;
                    }
                    Watcher painter = (Watcher) gameController.watcher;
                    if (painter != null) {
                        painter.send(stats.toString());
                    }
                }
            }
        }
        // A tie uses a fixed title; any other outcome gets its title from StringUtil.get with the
        // opponent type and the outcome.
        if (outcome == -1) {
            String title = TextDecoder.decodeWith(new byte[]{}, mainActivity.strings);
            mainActivity.onGameEnded(title, TextDecoder.decodeWith(new byte[]{}, mainActivity.strings), (ResultList) resultHolder.results);
        } else {
            String title = StringUtil.get(mainActivity.opponentType, 33, outcome);
            mainActivity.onGameEnded(title, TextDecoder.decodeWith(new byte[]{}, mainActivity.strings), (ResultList) resultHolder.results);
        }
        // For gameType 16 only, a tally key is built from a prefix, the opponent's level and a
        // suffix for a first-side win (outcome 0), a second-side win or a tie.
        if (mainActivity.gameType == 16) {
            String prefix = Decoder.decode(new String(new byte[]{(byte) 54, (byte) 14, (byte) 25, (byte) 29, (byte) 31, (byte) 14})) + rules.Rules.level(mainActivity.opponentType);
            SharedPreferences prefs = mainActivity.prefs;
            SharedPreferences.Editor editor = prefs.edit();
            String key;
            if (outcome != -1) {
                if (outcome != 1) {
                    key = Builders.of(prefix).append(Decoder.decode(Keys.firstWin)).toString();
                } else {
                    key = Builders.of(prefix).append(Decoder.decode(Keys.secondWin)).toString();
                }
            } else {
                key = Builders.of(prefix).append(Decoder.decode(Keys.tie)).toString();
            }
            // Reads the stored count, defaulting to 0, and writes it back plus one; apply saves
            // the change asynchronously.
            editor.putInt(key, prefs.getInt(key, 0) + 1);
            editor.apply();
            // Ties are not logged; a win or a loss logs one event whose value is built from the
            // same prefix.
            if (outcome != -1) {
                Bundle bundle = new Bundle();
                bundle.putString(TextDecoder.decode(new byte[]{}), won ? Builders.of(prefix).append(Decoder.decode(new String(new byte[]{}))).toString() : Builders.of(prefix).append(
                        Decoder.decode(new String(new byte[]{(byte) 37, (byte) 7, (byte) 0, (byte) 11, (byte) 7}))).toString());
                FirebaseAnalytics analytics = mainActivity.analytics;
                String event = TextDecoder.decode(new byte[]{});
                analytics.logEvent(event, bundle);
            }
        }
    }

    /** Clears the highlighted slot once a selection is shown and reschedules the refresh timer. */
    private void startSelectAnimation() {
        view.invalidate();
        // A shown selection plays sound 2 once and clears its animSlot count. The refresh timer is
        // re-posted either way.
        if (view.hasSelection) {
            view.activity.playSound(2);
            view.hasSelection = false;
            view.seedCounts[view.animSlot] = 0;
        }

        Handler drawHandler = view.refreshTimer;
        long delay = Timing.delay;
        drawHandler.removeMessages(0);
        drawHandler.sendMessageDelayed(drawHandler.obtainMessage(0), delay);
    }
}
