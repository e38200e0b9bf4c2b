/*
 * Coordinates turns between the board view, its hosting activity and a background search. Taps
 * arrive at onPitSelected, which checks the pit and either hands it to the view or queues a
 * delayed move. When the side-0, difficulty-16 turn starts, setTurnPhase calls startSearch, which
 * picks a random qualifying pit and submits a DispatchTask. playMove later plays that pick only if
 * it is still the pending one. loadBoard resets state for a new position and ends the game when a
 * score leaves 0..20, while applyPenalty awards 4 points and schedules the end message; busy,
 * finished and pendingMove guard these paths against repeated or stale moves.
 */
package app.evbelix.ui;

import evbelix.board.BoardView;

import common.IntPair;

import moves.Move;

import text.EncodedText;

import control.BoardController;
import engine.DelayedMove;

import strings.StringUtil;

import model.Board;
import model.FlagState;
import model.PitState;
import model.Sowing;

import rules.Rules;

import state.GameState;

import app.dispatch.DispatchTask;

import codec.Decoder;

import android.os.Handler;

import com.brarelin.evbelix.MainActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs turns on an Evbelix board. Searches go to a one-thread executor.
 */
public final class GameController {
    public final EncodedText game;
    /**
     * The side whose turn is active: 0 or 1 as set by setTurnPhase, or the value given to
     * loadBoard. It is compared with each pit's owner.
     */
    public int side;
    /**
     * A value of 16 together with side 0 marks turns that startSearch plays instead of a tap.
     */
    public int difficulty;
    /**
     * Passed to StringUtil.get for status text; a value of 92 sends onPitSelected down the delayed
     * selection path.
     */
    public int level;
    public boolean autoPlay;
    /**
     * Set once a pit is accepted and cleared only by setTurnPhase, so further taps and playMove
     * are refused in between.
     */
    public boolean busy;
    /**
     * Set by applyPenalty and cleared by loadBoard, which limits the penalty to one per game.
     */
    public boolean finished;
    public boolean searching;
    public boolean humanTurn = true;
    public Board board = new Board(1);
    /**
     * The latest search request, a new object for each startSearch call, so playMove can recognize
     * stale results by identity.
     */
    public Sowing pendingMove;
    public int pendingTarget;
    /**
     * The side given to loadBoard; applyPenalty credits points by this value, not by side.
     */
    public int currentSide = 1;
    public final ExecutorService executor;
    /**
     * Scores for side 0 (first) and for the other side (second); loadBoard lets play continue only
     * while both stay within 0..20.
     */
    public IntPair offset;
    public final BoardView view;

    public GameController(BoardView boardView, EncodedText game) {
        this.executor = Executors.newFixedThreadPool(1);
        this.offset = new IntPair();
        this.view = boardView;
        this.game = game;
    }

    /**
     * Walks the given board's pits and skips index -1. It keeps the index of each pit whose entry
     * on this.board has owner 0 while the given board's pit holds seeds. Returns boxed Integers,
     * or an empty list when none qualify.
     */
    public final ArrayList listNonEmptyPits(Board board) {
        ArrayList moves = new ArrayList();
        ArrayList pits = board.pits;
        int count = pits.size();
        int i = 0;
        while (i < count) {
            Object pitObj = pits.get(i++);
            Move pit = (Move) pitObj;
            int index = pit.index;
            if (index != -1) {
                Move seed = this.board.getMove(index);
                int seedSum = seed.owner;
                int seedsInPit = pit.seeds;
                if (seedSum == 0 && seedsInPit > 0) {
                    moves.add(Integer.valueOf(pit.index));
                }
            }
        }
        return moves;
    }

    public final void onPitSelected(int pitIndex) {
        String message;
        BoardView boardView = this.view;
        // While humanTurn is true, a tap only shows a message and changes nothing.
        if (this.humanTurn) {
            byte[] bytes = {(byte) 61, (byte) 10, (byte) 2, (byte) 29, (byte) 83, (byte) 107, (byte) 1, (byte) 8,
                    (byte) 35, (byte) 6};
            message = Decoder.decode(new String(bytes));
            boardView.showMessage(message);
            return;
        }

        if (this.board != null) {
            Move pit = this.board.getMove(pitIndex);
            int seedsOnSide = Rules.seedsLeft(this.board);
            // Checked before busy and before ownership, so with 4 or fewer seeds left any tap ends
            // the game through applyPenalty.
            if (seedsOnSide <= 4) {
                applyPenalty();
                return;
            }
            if (this.busy) {
                byte[] bytes = {(byte) 42, (byte) 7, (byte) 10, (byte) 25, (byte) 0, (byte) 75, (byte) 79, (byte) 27,
                        (byte) 39, (byte) 11, (byte) 2, (byte) 31};
                message = Decoder.decode(new String(bytes));
                boardView.showMessage(message);
                return;
            }
            // With side 0, a difficulty of 16 or a level of 92 rejects the tap with the message at
            // the end.
            if ((this.difficulty != 16 && this.level != 92) || this.side != 0) {
                int sideMatch = this.side;
                if (sideMatch == pit.owner) {
                    if (pit.seeds > 0) {
                        // busy is set before the move is handed on, so a second tap shows the busy
                        // message until setTurnPhase clears it.
                        this.busy = true;
                        int currentLevel = this.level;
                        if (currentLevel == 92) {
                            boardView.lastIndex = pitIndex;
                            boardView.awaitingSelect = true;
                            MainActivity activity = boardView.host;
                            int mode = activity.opponentType;
                            // In this mode the activity plays the chosen pit after a delay.
                            if (mode == 92) {
                                activity.handler.postDelayed(new DelayedMove(activity, pitIndex, 2), 3000L);
                            }
                            // The status text below is shown at once, before any delayed move
                            // runs.
                            byte[] bytes = {(byte) 42, (byte) 7, (byte) 10, (byte) 25, (byte) 0, (byte) 75, (byte) 79,
                                    (byte) 27, (byte) 39, (byte) 11, (byte) 2, (byte) 31};
                            message = Decoder.decode(new String(bytes));
                            boardView.setStatusText(message);
                        } else {
                            message = StringUtil.get(currentLevel, 3, sideMatch);
                            boardView.setStatusText(message);
                            boardView.setCurrentSlot(pit.index);
                        }
                    } else {
                        // A pit with no seeds is refused without setting busy, so the player can
                        // pick again.
                        byte[] bytes = {(byte) 63, (byte) 6, (byte) 31, (byte) 12, (byte) 10};
                        message = Decoder.decode(new String(bytes));
                        boardView.showMessage(message);
                    }
                    return;
                }
                // Reached when the pit belongs to the other side.
                byte[] bytes = {(byte) 52, (byte) 4, (byte) 27, (byte) 88, (byte) 10, (byte) 65, (byte) 26, (byte) 30,
                        (byte) 102, (byte) 10, (byte) 25, (byte) 68, (byte) 64, (byte) 87};
                message = Decoder.decode(new String(bytes));
                boardView.showMessage(message);
                return;
            }
            byte[] bytes = {(byte) 52, (byte) 4, (byte) 27, (byte) 88, (byte) 10, (byte) 65, (byte) 26, (byte) 30,
                    (byte) 102, (byte) 22, (byte) 3, (byte) 67, (byte) 93};
            message = Decoder.decode(new String(bytes));
            boardView.showMessage(message);
        }
    }

    public final void startSearch() {
        boolean hasSeeds = hasSeedsOnSide();
        if (hasSeeds) {
            boolean autoPlay = this.autoPlay;
            BoardView view = this.view;
            if (autoPlay) {
                int levelNow = this.level;
                int sideNow = this.side;
                String str = StringUtil.get(levelNow, 3, sideNow);
                view.setStatusText(str);
            }
            Board src = this.board;
            Board copy = new Board(src);
            int seed = new SecureRandom().nextInt();
            Sowing move = new Sowing();
            move.board = copy;
            move.seed = seed;
            this.pendingMove = move;
            Board secondCopy = new Board(copy);
            ArrayList nonEmpty = listNonEmptyPits(secondCopy);
            // With no candidate the pit is -1, and a single candidate is taken directly. Otherwise
            // a value in 0..99 is reduced modulo the count; for example 47 with 3 candidates picks
            // entry 2.
            if (nonEmpty.isEmpty()) {
                move.pit = -1;
            } else if (nonEmpty.size() == 1) {
                Object picked = nonEmpty.get(0);
                move.pit = ((Integer) picked).intValue();
            } else {
                int count = nonEmpty.size();
                MainActivity host = view.host;
                int rnd = host.random.nextInt(100);
                int absIdx = Math.abs(rnd) % count;
                Object chosen = nonEmpty.get(absIdx);
                int pit = ((Integer) chosen).intValue();
                move.pit = pit;
            }
            // Records this request's seed before the task is queued.
            this.pendingTarget = this.pendingMove.seed;
            DispatchTask task = new DispatchTask(this, 28);
            this.executor.execute(task);
        }
    }

    // Main thread: plays the search's pick as a tap would, unless the request is stale or the game moved on.
    public final void playMove(Sowing move) {
        // Each condition excludes one case: an older Sowing, a move already under way, a finished
        // game, or a turn that no longer belongs to the search.
        if (move == this.pendingMove && !this.busy && !this.finished && this.side == 0 && this.difficulty == 16) {
            this.busy = true;
            this.view.setStatusText(StringUtil.get(this.level, 3, this.side));
            this.view.setCurrentSlot(move.pit);
        }
    }

    /**
     * Collects the indexes of pits owned by side, then returns true at the first one holding
     * seeds; with no owned pits it returns false.
     */
    public final boolean hasSeedsOnSide() {
        ArrayList allPits = this.board.pits;
        int side = this.side;
        ArrayList filtered = new ArrayList();
        int count = allPits.size();
        int i = 0;
        while (i < count) {
            Object item = allPits.get(i++);
            Move pit = (Move) item;
            int owner = pit.owner;
            if (owner == side) {
                int idx = pit.index;
                filtered.add(Integer.valueOf(idx));
            }
        }
        int size = filtered.size();
        int j = 0;
        while (j < size) {
            Object raw = filtered.get(j++);
            int index = ((Integer) raw).intValue();
            Move cell = this.board.getMove(index);
            int seeds = cell.seeds;
            if (seeds > 0) {
                return true;
            }
        }
        return false;
    }

    public final void loadBoard(Board newBoard, int sideToMove) {
        this.board = newBoard;
        this.currentSide = sideToMove;
        this.side = sideToMove;
        // A loaded position starts with autoPlay on and humanTurn off, so taps are accepted and
        // startSearch shows its status line.
        this.autoPlay = true;
        this.humanTurn = false;
        this.finished = false;
        int levelNow = this.level;
        int sideNow = this.side;
        String levelLabel = StringUtil.get(levelNow, 1, sideNow);
        this.view.host.statusText.setText(levelLabel);
        Board currentBoard = this.board;
        BoardView view = this.view;
        IntPair shownScores = view.gameLogic.offset;
        BoardController engine = view.controller;
        view.showHints = false;
        view.isInputLocked = false;
        int i = 0;
        while (i < 12) {
            int cell = i++;
            int seeds = currentBoard.getMove(cell).seeds;
            int[] countsArray = view.seedCounts;
            // Cell i goes to slot i + 1, so this loop leaves slot 0 of seedCounts untouched.
            countsArray[cell + 1] = seeds;
        }
        ArrayList statesList = ((GameState) engine.state).states;
        int stateCount = statesList.size();
        // All counters are zeroed first, then the first two are set to the scores held by the
        // view's game logic.
        int j = 0;
        while (j < stateCount) {
            Object item = statesList.get(j);
            j++;
            ((PitState) item).counter.value = 0;
        }
        engine.board = currentBoard;
        int score0 = shownScores.first;
        int score1 = shownScores.second;
        GameState gameState = (GameState) engine.state;
        ((PitState) gameState.states.get(0)).counter.value = score0;
        ((PitState) gameState.states.get(1)).counter.value = score1;
        view.invalidate();
        int s0 = this.offset.first;
        // Both scores must lie within 0..20; for example (21, 5) skips this branch and ends the
        // game below.
        if (s0 <= 20) {
            int s1 = this.offset.second;
            if (s1 <= 20 && s0 >= 0 && s1 >= 0) {
                // Only a side-0, difficulty-16 position starts the search at once; any other
                // position waits for a tap.
                if (this.side == 0 && this.difficulty == 16) {
                    setTurnPhase(true);
                }
                return;
            }
        }
        // Setting humanTurn here makes onPitSelected refuse any later tap.
        this.humanTurn = true;
        view.host.endGame();
    }

    public final void applyPenalty() {
        // A second call in the same game does nothing until loadBoard clears finished.
        if (this.finished) return;
        this.finished = true;
        int who = this.currentSide;
        // Side 0 gains 4 on first and any other side gains 4 on second; for example (10, 7) with
        // currentSide 1 becomes (10, 11).
        if (who == 0) {
            IntPair scoreA = this.offset;
            int val = scoreA.first;
            val += 4;
            scoreA.first = val;
        } else {
            IntPair scoreB = this.offset;
            int val = scoreB.second;
            val += 4;
            scoreB.second = val;
        }
        int level = this.level;
        int side = this.currentSide;
        String note = StringUtil.get(level, 43, side);
        BoardView boardView = this.view;
        boardView.setStatusText(note);
        int side2 = this.currentSide;
        boardView.invalidate();
        boardView.selectedIndex = side2;
        boardView.pendingCount = 0;
        boardView.pendingIndex = side2;
        FlagState anim = new FlagState(true);
        boardView.progressState = anim;
        Handler endTimer = boardView.endTimer;
        long delay = Rules.endDelay;
        // Any earlier queued message 0 is dropped first, so only one end message stays pending,
        // and it fires after Rules.endDelay ms.
        endTimer.removeMessages(0);
        android.os.Message msg = endTimer.obtainMessage(0);
        endTimer.sendMessageDelayed(msg, delay);
    }

    public final void setTurnPhase(boolean isMyTurn) {
        // busy is cleared on either branch, so the next tap or search result can be accepted.
        if (isMyTurn) {
            this.busy = false;
            this.side = 0;
            // Only the side-0 turn at difficulty 16 searches, and setting side to 0 first makes
            // hasSeedsOnSide check that side.
            if (this.difficulty == 16) this.startSearch();
        } else {
            this.side = 1;
            this.busy = false;
        }
    }
}
