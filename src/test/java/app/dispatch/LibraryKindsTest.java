/*
 * Checks several DispatchTask kinds against library helpers under Robolectric, each by setting
 * fields on a target, running one task and reading the fields or side effects back.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adstubs.AdCallback;
import adstubs.DelegatingAdLoader;
import adstubs.FailingAdLoader;
import adstubs.FailingInitializer;
import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import autoscroll.ListAutoScroller;
import com.google.android.gms.internal.ads.zzbwx;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import drag.DragHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import widget.ScrollHost;

@RunWith(RobolectricTestRunner.class)
public class LibraryKindsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void kind0SettlesAgainSetsTheStateOrDoesNothing() {
        View view = new View(ctx);
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        BottomSheetTask task = new BottomSheetTask(behavior, view);
        task.targetState = 3;
        behavior.viewDragHelper = new DragHelper(view);
        behavior.viewDragHelper.dragState = 2;
        // With dragState 2, the task must post itself again and leave the behavior in state 4.
        new DispatchTask(task, 0).run();
        assertTrue(task.posted);
        assertEquals(4, behavior.state);
        behavior.viewDragHelper.dragState = 0;
        behavior.state = 2;
        // With dragState 0 and behavior state 2, the task applies targetState 3 and clears posted.
        new DispatchTask(task, 0).run();
        assertEquals(3, behavior.state);
        assertFalse(task.posted);
        behavior.state = 1;
        // From state 1, the run changes nothing.
        new DispatchTask(task, 0).run();
        assertEquals(1, behavior.state);
    }

    @Test
    public void kinds1To4NotifyTheCallbackAndLogRemoteErrors() {
        int[] code = {0};
        // Every call of this callback throws RemoteException; runs that use it must log the error
        // rather than throw it.
        AdCallback failing = c -> {
            throw new RemoteException();
        };
        // Kind 1 goes through the delegating loader to the failing one, which reports code 1.
        new DispatchTask(new DelegatingAdLoader(new FailingAdLoader(c -> code[0] = c)), 1).run();
        assertEquals(1, code[0]);
        new DispatchTask(new FailingAdLoader(failing), 2).run();
        List<List> statuses = new ArrayList<>();
        new DispatchTask(new FailingInitializer(statuses::add), 3).run();
        // Kind 3 must report exactly one empty status list.
        assertEquals(List.of(List.of()), statuses);
        new DispatchTask((zzbwx) failing::zze, 4).run();
        // The two logs come from the kind 2 and kind 4 runs, whose callbacks threw.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void kind13ScrollsOneStepThenStops() {
        int[] scrolled = {0};
        // The list always claims it can scroll and adds each scroll step into scrolled.
        ListView list = new ListView(ctx) {
            @Override
            public boolean canScrollList(int direction) {
                return true;
            }

            @Override
            public void scrollListBy(int y) {
                scrolled[0] += y;
            }
        };
        ListAutoScroller scroller = new ListAutoScroller(new ScrollHost(ctx), list);
        long now = AnimationUtils.currentAnimationTimeMillis();
        scroller.animating = true;
        scroller.needsCancel = true;
        scroller.animator.targetVelocity = 0.5f;
        // A start one second back and a last step 16 ms back set up one step; the expected 8
        // equals 16 × 0.5.
        scroller.animator.startTime = now - 1000;
        scroller.animator.lastDeltaTime = now - 16;
        new DispatchTask(scroller, 13).run();
        assertEquals(8, scrolled[0]);
        assertTrue(scroller.animating);
        scroller.animator.stopTime = now;
        // Setting stopTime and sleeping past rampDownDuration ends the ramp, so the next run stops
        // animating without scrolling further.
        SystemClock.sleep(scroller.animator.rampDownDuration + 1);
        new DispatchTask(scroller, 13).run();
        assertFalse(scroller.animating);
        assertEquals(8, scrolled[0]);
    }

    @Test
    public void kind19IdlesTheDragAndDefaultKindClearsTheHover() {
        DragHelper helper = new DragHelper(new View(ctx));
        helper.dragState = 2;
        // Kind 19 must return the helper to dragState 0.
        new DispatchTask(helper, 19).run();
        assertEquals(0, helper.dragState);
        ScrollHost host = new ScrollHost(ctx);
        host.hoverRunnable = () -> { };
        // Kind 29 must clear the host's hoverRunnable.
        new DispatchTask(host, 29).run();
        assertNull(host.hoverRunnable);
    }
}
