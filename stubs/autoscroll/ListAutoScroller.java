// Stands in for AndroidX core's ListViewAutoScrollHelper.
package autoscroll;

import android.widget.ListView;
import widget.ScrollHost;

public class ListAutoScroller {
    public final ScrollHost host;
    public final ListView listView;
    public final ScrollAnimator animator = new ScrollAnimator();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(ScrollHost host, ListView listView) {
        this.host = host;
        this.listView = listView;
    }

    public boolean shouldAnimate() {
        int direction = (int) Math.signum(animator.targetVelocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}
