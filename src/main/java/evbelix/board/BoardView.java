/*
 * Draws a two-row, six-pit board as an Android View: the pits with their seed counts, a strip of
 * seeds for each player above and below the rows, and a marker that moves from pit to pit while
 * seeds are sown. A touch on a pit that holds seeds is passed to GameController, and
 * GameController calls back into setStatusText, setCurrentSlot, startSowAnimation and
 * onMenuAction. The slotsByIndex map gives each slot key from 1 to 12 a row and column, and onDraw
 * rebuilds the bounds of each cell on every frame, so touch handling and startSowAnimation depend
 * on a draw having happened first. Delayed steps go through six BoardHandler timers, and each
 * timer drops any pending message 0 before posting a new one.
 */
package evbelix.board;

import holders.ResultHolder;

import androidx.core.content.ContextCompat;

import state.GameState;

import common.IntPair;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.R;

import app.board.AnimationEnd;
import app.board.AnimationUpdate;
import app.board.BoardHandler;

import app.evbelix.ui.GameController;

import tasks.ToastRunnable;

import control.BoardController;

import text.EncodedText;

import sprites.Painter;

import moves.Move;

import model.Board;
import model.FlagState;
import model.PitState;
import model.Slot;

import layout.PitCell;
import selection.Selection;

import geometry.Point;

import codec.Decoder;

import timing.Timing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.StringUtil;

public final class BoardView extends View {
    // Visual constants
    public final int ROW_COUNT = 2;
    public final int PITS_PER_ROW = 6;
    /**
     * Twelve pits in all, so slot keys run from 1 to 12.
     */
    public final int PIT_COUNT_TOTAL = PITS_PER_ROW * ROW_COUNT;

    // Game and animation state
    public final GameController gameLogic;

    public final Painter painter;
    public final BoardController controller;
    /**
     * One point for each sow animation that has been started; onDraw draws the moving marker frame
     * at every point in this list.
     */
    public final ArrayList trail;
    // Pit records indexed by logical slot position
    public final HashMap slotsByIndex;
    /**
     * Bold white 16sp text, centred, used for the pit counts and for the number shown on a skipped
     * turn.
     */
    public final TextPaint labelPaint;
    /**
     * Side of one square pit cell, in pixels; onDraw sets it to the board width divided by six.
     */
    public int cellSize;
    // 2D array tracking pit bounds and references
    public final PitCell[][] cells = new PitCell[ROW_COUNT][PITS_PER_ROW];
    /**
     * Vertical gap between the pit rows and the view edges; onDraw recomputes it on each frame,
     * and it also sizes the seed strips.
     */
    public int boardOffset;
    public final Drawable pitDrawable;
    /**
     * Key into slotsByIndex (1 to 12) for the pit where the marker sits; it starts at 1.
     */
    public int currentSlotKey = 1;
    /**
     * Set from startSlot in startSowAnimation. scheduleNextStep lowers it from 2 to 1, and onDraw
     * draws the marker only while it is above 0, with a single seed on it when it equals 1.
     */
    public int pendingCount;
    /**
     * Seed count for each slot key, read at index key, so index 0 is not used by the constructor.
     * A negative value draws the marker frame in place of a number.
     */
    public final int[] seedCounts;
    // State flags
    public boolean isAnimating;
    /**
     * Set by selectPit; while it is true, onDraw puts a border around the pit at animSlot.
     */
    public boolean hasSelection;
    public boolean isSkipTurn;
    public boolean isReadOnly;
    // Indices
    public int selectedIndex;
    /**
     * Row whose strip shows four seeds fewer; -1 means no row.
     */
    public int highlightIndex;
    /**
     * Slot key chosen by selectPit, or -1 before any selection.
     */
    public int animSlot = -1;

    // Activity, paints and layout sizes
    public final MainActivity activity;
    public final Paint countPaint;
    /**
     * viewHeight, boardLeft and marginX are set in onSizeChanged and read by onDraw.
     */
    public int viewHeight;
    public int boardLeft;
    public int marginX;

    // Refresh/hint state
    public boolean isInputLocked;
    public int pendingIndex;
    /**
     * Together with lastIndex, decides whether onPitSelected treats a tap as a repeat of the
     * awaited pit.
     */
    public boolean awaitingSelect;
    public boolean showHints;
    public int lastIndex;
    /**
     * Built in startTurn: true when four or fewer seeds remain on the board.
     */
    public FlagState progressState;
    public ResultHolder titles;
    public ArrayList pendingMoves;

    // Handler callbacks for board updates
    public final BoardHandler startTimer;
    public final BoardHandler sowTimer;
    public final BoardHandler hintTimer;

    public final BoardHandler refreshTimer;
    public final BoardHandler selectTimer;
    public final BoardHandler endTimer;

    // Used to toggle compact board layout
    public static boolean useCompactLayout;
    public final MainActivity host;
    public final EncodedText messenger;

    /**
     * Draws the painter frame second from last, which is the seed image, into a square of side 2 *
     * radius centred on (cx, cy). The last three frames hold the marker, the seed and the pit
     * background, and onDraw picks them by counting back from the end of the list.
     */
    public final void drawSeedCircle(Canvas canvas, int cx, int cy, int radius) {
        Rect bounds = new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
        List painterList = this.painter.frames;
        this.painter.setFrame(painterList.size() - 2, 0, bounds);
        this.painter.draw(canvas);
    }

    /**
     * The first activity is passed to super, the second becomes activity (used to reach its
     * boardView), and the third becomes host (used for status text and toasts).
     */
    public BoardView(MainActivity activity, MainActivity mainActivity, MainActivity hostActivity, EncodedText messenger) {
        super(activity);
        this.activity = mainActivity;
        this.painter = new Painter(getResources());
        this.controller = new BoardController(this);
        this.trail = new ArrayList();
        this.slotsByIndex = new HashMap();

        this.labelPaint = new TextPaint();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp turned into pixels with the display metrics, so the text scales with the user's
        // font setting.
        float dpLabelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources().getDisplayMetrics());
        this.labelPaint.setTextSize(dpLabelSize);
        this.labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.labelPaint.setColor(Color.WHITE);
        this.pitDrawable = ContextCompat.getDrawable(getContext(), R.drawable.alto);
        this.currentSlotKey = 1;
        this.animSlot = -1;
        this.highlightIndex = -1;

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        byte[] type1Key = new byte[]{(byte) 0, (byte) 0, (byte) 0};
        byte[] fillRaw = new byte[0];

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        byte[] strokeRaw = new byte[0];
        strokePaint.setStrokeWidth(10.0f);

        // Flag 1 is ANTI_ALIAS_FLAG, and MEASURED_STATE_MASK used as a colour is opaque black.
        this.countPaint = new Paint(1);
        this.countPaint.setColor(View.MEASURED_STATE_MASK);

        float dpCountSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources().getDisplayMetrics());
        this.countPaint.setTextSize(dpCountSize);
        this.countPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.countPaint.setTextAlign(Paint.Align.CENTER);

        // Each handler gets its own code from 0 to 5. Every send in this class first calls
        // removeMessages(0), so each handler holds at most one pending step.
        this.startTimer = new BoardHandler(this, 0);
        this.sowTimer = new BoardHandler(this, 2);
        this.hintTimer = new BoardHandler(this, 4);
        this.refreshTimer = new BoardHandler(this, 1);
        this.selectTimer = new BoardHandler(this, 5);
        this.endTimer = new BoardHandler(this, 3);

        // Thirteen cells, so slot keys 1 to 12 index the array directly.
        this.seedCounts = new int[PIT_COUNT_TOTAL + 1];

        // Keys are given out from 12 downward. Row 0 runs from column 0 to 5 and gets keys 12 to
        // 7. Row 1 is walked right to left and gets keys 6 to 1, so key 1 lands at column 0 and
        // key 6 at column 5. The keys therefore go left to right along row 1 and then right to
        // left along row 0, forming a ring.
        int pitCounter = PIT_COUNT_TOTAL;
        for (int i = 0; i < ROW_COUNT; i++) {
            for (int j = 0; j < PITS_PER_ROW; j++) {
                Integer slotKey = pitCounter;
                int edge = (i % 2 == 0) ? j : PITS_PER_ROW - 1 - j;
                // A fresh PitCell whose bounds onDraw replaces on each frame.
                this.cells[i][j] = new PitCell();

                Slot sowPattern = new Slot();
                sowPattern.row = i;
                sowPattern.column = edge;
                sowPattern.index = pitCounter;

                this.slotsByIndex.put(slotKey, sowPattern);
                this.seedCounts[pitCounter] = 0;
                pitCounter--;
            }
        }
        // Assign the passed instances to the main fields
        this.host = hostActivity;
        this.messenger = messenger;
        // Built last, after messenger is assigned, because this.messenger is passed to it.
        this.gameLogic = new GameController(this, this.messenger);
    }

    // Redraws the board and schedules the next step of the move
    public static void scheduleNextStep(BoardView view) {
        view.invalidate();
        // Only a running animation whose pendingCount is exactly 2 takes the hint path; it drops
        // pendingCount to 1 so the next call falls through to the refresh timer.
        if (view.isAnimating) {
            int remaining = view.pendingCount;
            if (remaining == 2) {
                remaining--;
                view.pendingCount = remaining;
                Handler handler = view.hintTimer;
                long delay = Timing.delay;
                handler.removeMessages(0);
                handler.sendMessageDelayed(handler.obtainMessage(0), delay);
                return;
            }
        }
        // Every other case, including any pendingCount other than 2, posts a refresh.
        Handler handler = view.refreshTimer;
        long delay = Timing.delay;
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0), delay);
    }

    public final void setCurrentSlot(int slotIndex) {
        // Changes the 0-based pit index into a 1-based slot key, then schedules the sow step after
        // Timing.delay.
        this.currentSlotKey = slotIndex + 1;
        long delay = Timing.delay;
        BoardHandler handler = this.sowTimer;
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0), delay);
    }

    public final void startSowAnimation(int fromIndex, int pitCount, int startSlot, int nextTurn) {
        int toSlot;
        if (this.isInputLocked) {
            return;
        }

        // A count of -2 marks a skipped turn
        boolean isSkipFlag = (pitCount == -2);
        this.isSkipTurn = isSkipFlag;

        // A skipped turn carries no seeds
        if (isSkipFlag) {
            pitCount = 0;
        }

        // False only when no seeds move and startSlot is 2, so scheduleNextStep skips its hint
        // step in that case.
        this.isAnimating = (pitCount != 0) || (startSlot != 2);

        // startSlot becomes pendingCount; onDraw shows the marker only while this is above 0.
        this.pendingCount = startSlot;

        // Only update highlightIndex for a non-negative index
        if (nextTurn >= 0) {
            this.highlightIndex = nextTurn;
        }

        // Determine a destination slot key index and pit
        toSlot = fromIndex + 1;
        // The animation starts at the marker's current key, not at fromIndex. For example, with
        // currentSlotKey 3 and fromIndex 3 the marker moves from key 3 (row 1, column 2) to key 4
        // (row 1, column 3).
        Integer fromKey = this.currentSlotKey;
        HashMap slotsMap = this.slotsByIndex;
        Slot fromSlot = (Slot) slotsMap.get(fromKey);
        // Reads bounds that onDraw assigned, so at least one frame must have been drawn, and both
        // keys must lie in 1 to 12.
        Rect fromRect = this.cells[fromSlot.row][fromSlot.column].bounds;

        Slot toSlotsObj = (Slot) slotsMap.get(toSlot);
        Rect toRect = this.cells[toSlotsObj.row][toSlotsObj.column].bounds;

        int startX = fromRect.centerX();
        int startY = fromRect.centerY();
        int endX = toRect.centerX();
        int endY = toRect.centerY();

        // Register a trailing point and initialize an animation interpolator
        Point trailPt = new Point();
        trailPt.x = startX;
        trailPt.y = startY;
        // The point is kept in trail so onDraw draws the marker there; the update listener gets
        // the same point along with the start and end centres.
        this.trail.add(trailPt);

        // A 300 ms run from 0 to 1; the end listener gets the destination key, the seed count and
        // the next turn.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new AnimationUpdate(this, trailPt, startX, endX, startY, endY));
        animator.addListener(new AnimationEnd(this, trailPt, toSlot, pitCount, nextTurn));
        animator.start();
    }

    // Sets the view height from the screen width; orientation 2 uses the compact layout
    public final void setOrientation(int orientation) {
        useCompactLayout = orientation == 2;
        // One ninth of the screen width sets the height. For example, 1080 px gives a unit of 120,
        // so the height is 384 px in the compact layout (3.2) and 420 px otherwise (3.5).
        int unit = getResources().getDisplayMetrics().widthPixels / 9;
        double base;
        double factor;
        if (orientation == 2) {
            base = unit;
            factor = 3.2;
        } else {
            base = unit;
            factor = 3.5;
        }
        // -1 is MATCH_PARENT, so the view fills the parent's width.
        setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (base * factor)));
    }

    public final void setStatusText(String statusWord) {
        this.host.statusText.setText(statusWord);
    }

    public final void showMessage(String playerName) {

        Activity activity = this.host;
        // Posted through runOnUiThread, so this can be called from any thread.
        activity.runOnUiThread(new ToastRunnable(activity, playerName, 29, false));
    }

    public final void selectPit(int xCoord, int idx) {
        // Reject interaction if UI input is locked
        if (this.isInputLocked) {
            return;
        }

        // Changes the 0-based index into a slot key; that pit's count is set to zero at once, and
        // the key is remembered for the selection border.
        int nextSlotKey = idx + 1;
        this.animSlot = nextSlotKey;
        this.seedCounts[nextSlotKey] = 0;
        // Compared against row numbers in onDraw, both for holding back strip seeds and for
        // choosing the border frame (5 when it is 1).
        this.selectedIndex = xCoord;
        this.hasSelection = true;
        this.highlightIndex = -1;

        long delay = Timing.delay;
        BoardHandler handler = this.selectTimer;
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0), delay);
    }

    /**
     * Draws on each pass, in this order: the background, the two seed strips, then every pit with
     * its count and seeds, then the moving marker, then the selection border. Along the way it
     * rebuilds every cell's bounds, which touch handling and animation then read.
     */
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Rect boardBounds = new Rect();
        int pitX;
        int pitY;
        super.onDraw(canvas);

        Rect scaledBounds = canvas.getClipBounds();
        int startX = this.boardLeft;
        scaledBounds.left = startX;
        // Insets the clip rectangle by boardLeft on both sides.
        scaledBounds.right -= startX;

        // Apply bounds and draw board background
        Drawable bg = this.pitDrawable;
        bg.setBounds(scaledBounds);
        bg.draw(canvas);

        // Worked example with a width of 1080 and a height of 420, not compact: boardLeft is 36
        // and marginX is 52, so the inset width is 1008, boardWidth is 904, columns are 150 px
        // wide, boardOffset is (410 - 300) / 2 = 55, and seedPadding is 18.
        int boardWidth = scaledBounds.width() - (this.marginX * 2);
        int columnWidth = boardWidth / PITS_PER_ROW;
        this.cellSize = columnWidth;
        int rowHeight = columnWidth;
        this.boardOffset = ((this.viewHeight - 10) - (rowHeight * ROW_COUNT)) / 2;

        // Seeds overlap: each is 2 * seedPadding wide but only seedPadding apart. A strip holds at
        // most 48 of them.
        int seedPadding = useCompactLayout ? this.boardOffset / 4 : this.boardOffset / 3;
        int maxSeedsPerRow = PITS_PER_ROW * 8;
        int seedWidth = seedPadding * 2;

        // One PitState for each player; its position in the list (0 or 1) picks the strip, at the
        // top for 0 and below the pits for 1.
        Iterator iterator = ((GameState) this.controller.state).states.iterator();

        int rowIndex = -1;
        while (iterator.hasNext()) {
            PitState pitState = (PitState) iterator.next();
            rowIndex++;
            int seedCount = pitState.counter.value;

            // Hold back four seeds for the highlighted or selected row
            int focusRow = this.highlightIndex;
            // Four seeds are held back from a row that is highlighted, or that is selected while
            // not read-only. A result of 0 or less draws nothing in the strip.
            boolean isHintPit = (focusRow != rowIndex) && (!this.hasSelection || this.isReadOnly || this.selectedIndex != rowIndex);
            if (!isHintPit) {
                seedCount -= 4;
            }

            int dotIndex = 0;
            while (true) {
                // When the count is 48 or more, the loop stops here at the cap and no number is
                // written.
                if (dotIndex >= maxSeedsPerRow) {
                    // Reached maximum bound cell capacity
                    break;
                }

                if (dotIndex < seedCount) {
                    // Draw one seed per stored seed
                    boardBounds = new Rect();
                    int dotX = this.boardLeft + this.boardOffset + (seedPadding * dotIndex);
                    boardBounds.left = dotX;
                    // Row 1's strip starts just below the second pit row; row 0's strip sits 5 px
                    // from the top.
                    int dotY = (rowIndex == 1) ? this.cellSize * 2 + this.boardOffset : 5;
                    boardBounds.top = dotY;
                    boardBounds.right = dotX + seedWidth;
                    boardBounds.bottom = dotY + this.boardOffset;
                    int centerX = boardBounds.centerX();
                    int centerY = boardBounds.centerY();

                    drawSeedCircle(canvas, centerX, centerY, seedPadding);

                    dotIndex++;
                } else {
                    // Write the count after the drawn seeds
                    if (dotIndex != 0) {
                        // boardBounds still holds the last seed's rectangle, so the number is
                        // drawn centred on that seed.
                        String countText = String.valueOf(seedCount);
                        Paint countPaintInstance = this.countPaint;
                        Paint.FontMetrics metrics = countPaintInstance.getFontMetrics();
                        float fontDescent = metrics.bottom;
                        // Moves the baseline so the text's full height is centred on centerY.
                        float baselineShift = (fontDescent - metrics.top) / 2.0f - fontDescent;
                        float centerX = boardBounds.centerX();
                        float finalY = boardBounds.centerY() + baselineShift;

                        canvas.drawText(countText, centerX, finalY, countPaintInstance);
                    }
                    break;
                }
            }
        }

        // Evaluate individual slot positions alongside text components
        int slotKey = PIT_COUNT_TOTAL;
        // Walks keys 12 down to 1, building each cell's bounds from its row and column.
        while (slotKey > 0) {
            HashMap slotsMap = this.slotsByIndex;
            Slot centerVar = (Slot) slotsMap.get(slotKey);

            // Calculate vertical location of the slot's row
            pitY = (this.cellSize * centerVar.row) + this.boardOffset;
            boardBounds = new Rect();
            // The new Rect is stored before it is filled in, so the cell sees the finished values.
            this.cells[centerVar.row][centerVar.column].bounds = boardBounds;

            pitX = (this.cellSize * centerVar.column) + scaledBounds.left + this.marginX;
            boardBounds.left = pitX;
            boardBounds.top = pitY;

            // Shift slots 1 to 6 down a little
            if (slotKey < 7) {
                // Keys 1 to 6 form row 1; their cells are pushed down 10 px.
                boardBounds.top = pitY + 10;
            }

            boardBounds.right = pitX + this.cellSize;
            boardBounds.bottom = boardBounds.top + this.cellSize;

            // Draw background layers for the slot container
            List painterList = this.painter.frames;
            this.painter.setFrame(painterList.size() - 3, 0, boardBounds);
            this.painter.draw(canvas);

            int count = this.seedCounts[slotKey];
            int innerSize = this.cellSize;
            // With a cell of 150 px the radius is 21, and seeds sit 42 px from the centre.
            int radius = innerSize / 7;
            int pitX2 = boardBounds.centerX();
            int pitY2 = boardBounds.centerY();

            // A negative count draws the last frame and skips both the number and the seed loop.
            if (count < 0) {
                // Negative count: draw the marker frame
                List dynIcons = this.painter.frames;
                this.painter.setFrame(dynIcons.size() - 1, innerSize / 4, boardBounds);
                this.painter.draw(canvas);
            } else {
                // Center counting text within the bound node
                TextPaint currentPaint = this.labelPaint;
                Paint.FontMetrics metrics = currentPaint.getFontMetrics();
                float fontDescent = metrics.descent;
                // Ascent is negative, so subtracting the average pushes the baseline down. For
                // example, an ascent of -40 and a descent of 10 give -15, which puts the baseline
                // 15 px below the centre.
                float baselineShift = (metrics.ascent + fontDescent) / 2.0f;
                float pitY3 = boardBounds.centerY() - baselineShift;

                String countText = String.valueOf(this.seedCounts[slotKey]);
                float centerX = boardBounds.centerX();

                canvas.drawText(countText, centerX, pitY3, currentPaint);
            }

            // Distribute individual dots matching the active column value
            for (int j = 0; j < count; j++) {
                int cellPitch = radius * 2;
                // Seed j sits at an angle of j radians. Whole-radian steps never repeat exactly,
                // so the seeds spread around the ring.
                int px = (int) (Math.cos(j) * (double) cellPitch + pitX2);
                int py = (int) (Math.sin(j) * (double) cellPitch + pitY2);

                drawSeedCircle(canvas, px, py, radius);
            }
            slotKey--;
        }

        // Setup rendering parameters for the movement tracer
        if (this.pendingCount > 0) {
            // Shows the marker to a read-only viewer or while a controller selection exists;
            // otherwise both showHints and hasSelection are required.
            boolean isWatchingComputer = this.isReadOnly || ((Selection) this.controller.selection) != null;

            if (!isWatchingComputer && (!this.showHints || !this.hasSelection)) {
                return;
            }

            // Starts from the cell of the marker's current key.
            Slot slotMap = (Slot) this.slotsByIndex.get(this.currentSlotKey);
            Rect tracerRect = this.cells[slotMap.row][slotMap.column].bounds;

            GameState computerIndex = (GameState) this.controller.state;
            PitState currentPlayer = (PitState) computerIndex.states.get(computerIndex.activeSide);

            // Pick the frame for the current player
            int paintType = currentPlayer.isSouthSide ? 1 : 0;
            if (this.pendingCount == 1) {
                paintType = (paintType == 1) ? 2 : 3;
            }

            // With no selection this is true. With a selection it needs the marker to be off the
            // selected pit and a controller selection to exist.
            boolean needsHomeHints = (!this.hasSelection || this.currentSlotKey != this.animSlot) && (!this.hasSelection || ((Selection) this.controller.selection) != null);
            if (needsHomeHints) {
                // Draw the moving frame at each trail point
                if (!this.trail.isEmpty()) {
                    // Each trail point gets a square one cell wide, centred on it.
                    for (Object trailObj : this.trail) {
                        Point pointMap = (Point) trailObj;
                        float tx = (float) pointMap.x;
                        int radius = this.cellSize / 2;
                        int tCol = (int) (tx - radius);
                        int tRow = pointMap.y - radius;
                        int rbX = pointMap.x + radius;
                        int rbY = pointMap.y + radius;

                        tracerRect = new Rect(tCol, tRow, rbX, rbY);

                        this.painter.setFrame(paintType, 0, tracerRect);
                        this.painter.draw(canvas);
                    }
                } else {
                    this.painter.setFrame(paintType, 0, tracerRect);
                    this.painter.draw(canvas);
                }

                // After the loop, tracerRect is the last trail point's square, so the newest
                // marker is drawn on top.
                this.painter.setFrame(paintType, 0, tracerRect);
                this.painter.draw(canvas);

                // On the last step a seed is drawn on the marker; on a skipped turn the count is
                // written instead.
                if (this.pendingCount == 1) {
                    int visualRadius = this.cellSize / 7;
                    int startX2 = tracerRect.centerX();
                    int startY2 = tracerRect.centerY();

                    drawSeedCircle(canvas, startX2, startY2, visualRadius);
                } else if (this.isSkipTurn) {
                    canvas.drawText(String.valueOf(this.pendingCount), tracerRect.centerX(), tracerRect.centerY(), this.labelPaint);
                }
            }
        }

        // Highlight selection border boundaries
        if (!this.hasSelection) {
            return;
        }

        // Frame 5 is used when selectedIndex is 1 and frame 4 otherwise.
        int paintType = (this.selectedIndex == 1) ? 5 : 4;
        // In this class, selectPit sets hasSelection together with animSlot, so the key lookup
        // finds a slot.
        Slot slotMap = (Slot) this.slotsByIndex.get(this.animSlot);
        Rect selectionRect = this.cells[slotMap.row][slotMap.column].bounds;

        this.painter.setFrame(paintType, 0, selectionRect);
        this.painter.draw(canvas);
    }

    /**
     * Stores the sizes that onDraw uses; useCompactLayout must already be set, because it picks a
     * tenth or a thirtieth of the width as the inset.
     */
    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.boardLeft = useCompactLayout ? width / 10 : width / 30;
        // One eighth of the height, rounded down; for example 420 gives 52.
        this.marginX = (height / 4) / 2;
        this.viewHeight = height;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Handles only ACTION_DOWN (0) and consumes it; other actions go to View's default handling.
     */
    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            int touchX = (int) motionEvent.getX();
            int touchY = (int) motionEvent.getY();

            Set entrySet = this.slotsByIndex.entrySet();
            Iterator entryIterator = entrySet.iterator();
            Slot targetSlot = null;

            // targetSlot is reset to null on every miss, so after the loop it is non-null only
            // when the break found a hit.
            while (entryIterator.hasNext()) {
                Object entry = entryIterator.next();
                Map.Entry keyValue = (Map.Entry) entry;
                Slot valObj = (Slot) keyValue.getValue();
                targetSlot = valObj;
                PitCell activeCell = this.cells[valObj.row][valObj.column];

                if (activeCell == null) {
                    targetSlot = null;
                    continue;
                }

                Rect clickBounds = activeCell.bounds;
                boolean checkBounds = true;
                // Null bounds, before the first draw, count as a miss.
                if (clickBounds != null) {
                    checkBounds = !clickBounds.contains(touchX, touchY);
                }

                if (checkBounds) {
                    targetSlot = null;
                    continue;
                }

                // A touch on an empty pit is ignored, and the search goes on.
                int pitCount = this.seedCounts[targetSlot.index];
                if (pitCount > 0) {
                    break;
                }
                targetSlot = null;
            }

            if (targetSlot != null) {
                // Changes the 1-based key back to the 0-based pit index.
                int mappedIndex = targetSlot.index - 1;

                // Goes through the activity's boardView, and a NullPointerException on that path
                // is swallowed, so the touch is simply dropped.
                BoardView activityView = this.activity.boardView;
                try {
                    activityView.gameLogic.onPitSelected(mappedIndex);
                } catch (NullPointerException ignored) {}
            }

            // Returning true for a down event lets this view receive the rest of the gesture.
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Always shows msg, then dispatches by code: 47 and 88 call setTurnPhase with true and false,
     * and 53 starts a search. Any other code only changes the text.
     */
    public final void onMenuAction(int mode, String msg) {
        this.host.statusText.setText(msg);
        switch (mode) {
            case 47:
                this.gameLogic.setTurnPhase(true);
                return;
            case 53:
                this.gameLogic.startSearch();
                return;
            case 88:
                this.gameLogic.setTurnPhase(false);
                return;
            default:
                return;
        }
    }

    public final void restart() {
        GameController gameController = this.gameLogic;
        Board newBoard = new Board(1);

        boolean searching = gameController.searching;
        IntPair offset = gameController.offset;

        int a = offset.first;
        int b = offset.second;
        // A negative result means that side holds fewer than 24. For example, a = 20 gives -4,
        // which is passed to placeSeeds. The pit argument and the boolean depend on searching.
        int shortfallA = a - 24;
        int shortfallB = b - 24;

        // Place A's shortfall when it is below 24
        if (shortfallA < 0) {
            if (searching) {
                Timing.placeSeeds(newBoard, shortfallA, 6, false);
            } else {
                Timing.placeSeeds(newBoard, shortfallA, 11, true);
            }
        }

        // Place B's shortfall when it is below 24
        if (shortfallB < 0) {
            if (searching) {
                Timing.placeSeeds(newBoard, shortfallB, 5, true);
            } else {
                Timing.placeSeeds(newBoard, shortfallB, 0, false);
            }
        }

        // Assign new values back to the offset pair
        IntPair currentOffset = gameController.offset;
        int updatedA = currentOffset.first;
        int updatedB = currentOffset.second;

        // The offset is read again here. The larger side loses 24 and the other keeps its
        // remainder modulo 4: 30 and 18 become 6 and 2. Equal values are both reset to 0.
        if (updatedA > updatedB) {
            currentOffset.first = updatedA - 24;
            currentOffset.second = updatedB % 4;
        } else if (updatedB > updatedA) {
            int resultB = updatedB - 24;
            currentOffset.second = resultB;
            currentOffset.first = updatedA % 4;
        } else {
            currentOffset.first = 0;
            currentOffset.second = 0;
        }

        // Passes 0 when currentSide is non-zero, and 1 otherwise.
        boolean nextTurnFlag = gameController.currentSide != 0;
        gameController.loadBoard(newBoard, nextTurnFlag ? 0 : 1);
    }

    /**
     * Both branches clear awaitingSelect, put up text from StringUtil with code 3, and move the
     * marker through setCurrentSlot.
     */
    public final void onPitSelected(int idx) {
        int pit = this.lastIndex;
        GameController controller = this.gameLogic;
        if (!this.awaitingSelect || idx != pit) {
            // Not a repeat tap on the awaited pit
            this.awaitingSelect = false;

            BoardView host = controller.view;
            // A new tap is shifted by 6 before the move lookup, and an index below -6 is ignored.
            int pitIndex = idx + 6;
            if (pitIndex < 0) {
                return;
            }

            Move resultMove = controller.board.getMove(pitIndex);
            int offset = controller.level;
            int turn = controller.side;
            String msg = StringUtil.get(offset, 3, turn);

            host.setStatusText(msg);
            host.setCurrentSlot(resultMove.index);
        } else {
            // A repeat tap on lastIndex looks up the move with that index unshifted and sets busy
            // first.
            this.awaitingSelect = false;
            Board board = controller.board;
            Move mappedMove = board.getMove(pit);

            controller.busy = true;
            int level = controller.level;
            int side = controller.side;
            String mappedCode = StringUtil.get(level, 3, side);

            controller.view.setStatusText(mappedCode);
            controller.view.setCurrentSlot(mappedMove.index);
        }
    }

    /**
     * Ends a move. It records whether four or fewer seeds remain, schedules a quick refresh,
     * copies the board and both players' counters into the controller, then either stops or hands
     * the turn to the next side.
     */
    public final void startTurn() {
        ArrayList board = ((Board) this.controller.board).pits;
        Iterator iterator = board.iterator();
        int totalSum = 0;

        while (iterator.hasNext()) {
            Object entry = iterator.next();
            Move move = (Move) entry;
            int seeds = move.seeds;
            if (seeds > 0) {
                totalSum += seeds;
            }
        }

        // Flag whether four or fewer seeds remain
        this.progressState = new FlagState(totalSum <= 4);

        // Half the usual delay.
        long delay = Timing.delay / 2;
        BoardHandler timer = this.refreshTimer;
        timer.removeMessages(0);
        timer.sendMessageDelayed(timer.obtainMessage(0), delay);

        Board targetBoard = (Board) this.controller.board;
        // The controller gets a copy, not the board object the view holds.
        Board newBoard = new Board(targetBoard);
        GameState gameState = (GameState) this.controller.state;

        int score1 = ((PitState) gameState.states.get(0)).counter.value;
        int score2 = ((PitState) gameState.states.get(1)).counter.value;

        // Reaches the controller through the activity's boardView, which may differ from
        // this.gameLogic.
        GameController controller = this.activity.boardView.gameLogic;
        BoardView currentView = controller.view;

        controller.autoPlay = false;

        IntPair pair = controller.offset;
        // The offset pair takes the two players' counter values, which restart later reads.
        pair.first = score1;
        pair.second = score2;

        controller.board = newBoard;
        int boardSum = rules.Rules.seedsLeft(newBoard);
        controller.busy = false;

        // Four seeds or fewer left ends normal play through applyPenalty.
        if (boardSum <= 4) {
            controller.applyPenalty();
            return;
        }

        if (controller.finished) {
            return;
        }

        // Passes the turn to the other side before checking whether that side can move.
        controller.side = (controller.side == 0) ? 1 : 0;

        // If the new side has no seeds, the text with code 50 is shown, the turn returns to the
        // previous side, and onMenuAction gets 47 for side 0 or 88 for side 1.
        if (!controller.hasSeedsOnSide()) {
            BoardView boardView = controller.view;
            int level = controller.level;
            int side = controller.side;

            String gameText = StringUtil.get(level, 50, side);

            boardView.setStatusText(gameText);
            controller.side = (controller.side == 0) ? 1 : 0;
            boolean isPlayerTurn = controller.side == 0;
            String instructionCode = StringUtil.get(controller.level, 1, controller.side);
            int directive = isPlayerTurn ? 47 : 88;
            controller.view.onMenuAction(directive, instructionCode);
        } else {
            int level = controller.level;
            int side = controller.side;

            if (side == 0) {
                String turnMessage = StringUtil.get(level, 1, side);
                currentView.setStatusText(turnMessage);

                // Side 0 with difficulty 16 goes on through onMenuAction code 53; other cases
                // clear busy.
                if (controller.difficulty == 16) {
                    String costCode = StringUtil.get(controller.level, 3, controller.side);
                    controller.view.onMenuAction(53, costCode);
                } else {
                    controller.busy = false;
                }
            } else {
                String statusCode = StringUtil.get(level, 1, 1);
                currentView.setStatusText(statusCode);
                controller.busy = false;
            }
        }
    }
}
