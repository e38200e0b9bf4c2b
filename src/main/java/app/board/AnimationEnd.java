/*
 * Finishes one animated step of the hand. It commits the seed count at the reached pit, drops the
 * moving marker from the view's trail and asks BoardView for the next step, so the steps run one
 * after another.
 */
package app.board;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import evbelix.board.BoardView;
import geometry.Point;

// The hand has reached the pit of key toKey, which now shows count: the next step follows.
public class AnimationEnd extends AnimatorListenerAdapter {
    public final BoardView view;
    public final Point point;
    public final int toKey, count;

    public AnimationEnd(BoardView view, Point point, int toKey, int count, int storeSide) {
        this.view = view;
        this.point = point;
        this.toKey = toKey;
        this.count = count;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.currentSlotKey = toKey;
        // The count is written only when the animation ends, so the pit keeps its old number while
        // the marker moves.
        view.seedCounts[toKey] = count;
        view.trail.remove(point);
        BoardView.scheduleNextStep(view);
    }
}
