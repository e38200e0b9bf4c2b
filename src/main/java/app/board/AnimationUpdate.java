/*
 * Moves a trail marker in a straight line between two pixel positions while a ValueAnimator runs,
 * redrawing the BoardView on each frame.
 */
package app.board;

import android.animation.ValueAnimator;

import evbelix.board.BoardView;
import geometry.Point;

public class AnimationUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final BoardView view;
    public final Point point;
    public final int x0, x1, y0, y1;

    public AnimationUpdate(BoardView view, Point point, int x0, int x1, int y0, int y1) {
        this.view = view;
        this.point = point;
        this.x0 = x0;
        this.x1 = x1;
        this.y0 = y0;
        this.y1 = y1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float f = animator.getAnimatedFraction();
        // This is linear interpolation. For example, with x0 100, x1 300 and fraction 0.25, x
        // becomes 150; the cast truncates toward zero.
        point.x = (int) (x0 + (x1 - x0) * f);
        point.y = (int) (y0 + (y1 - y0) * f);
        view.invalidate();
    }
}
