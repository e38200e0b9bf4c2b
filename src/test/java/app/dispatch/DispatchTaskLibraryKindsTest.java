/*
 * Runs DispatchTask kinds 20 to 27 against library objects, each recording its effect in got, then
 * checks the order. Each kind adds one entry, except 21, which adds two, and 24, which adds none
 * and is checked on the LiveData itself.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentAnimationEnd;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import com.google.android.gms.common.api.internal.ApiConnection;
import com.google.android.gms.common.api.internal.SignInCoordinator;
import com.google.android.material.textfield.TextInputLayout;
import engine.Minimax;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskLibraryKindsTest {
    @Test
    public void kinds20To27RunTheirTargets() {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<Object> got = new ArrayList<>();
        TextInputLayout layout = new TextInputLayout(ctx);
        // Kind 20 must act like a click on the end icon.
        layout.endLayout.endIconView.setOnClickListener(v -> got.add("click"));
        new DispatchTask(layout, 20).run();

        View child = new View(ctx);
        FragmentAnimationEnd end = new FragmentAnimationEnd();
        // Kind 21 must end the view transition on the container before running effect, giving
        // child and then effect.
        end.container = new FrameLayout(ctx) {
            @Override
            public void endViewTransition(View view) {
                got.add(view);
            }
        };
        end.view = child;
        end.effect = () -> got.add("effect");
        new DispatchTask(end, 21).run();

        DialogFragment fragment = new DialogFragment();
        fragment.dialog = new Dialog(ctx);
        // Kind 22 must pass the fragment's dialog to onDismissListener.
        fragment.onDismissListener = got::add;
        new DispatchTask(fragment, 22).run();

        FragmentManager manager = new FragmentManager();
        manager.pendingActions.add(() -> got.add("pending"));
        new DispatchTask(manager, 23).run();

        LiveData live = new LiveData();
        live.pendingData = "v";
        // Kind 24 moves pendingData into value and resets pendingData to NOT_SET.
        new DispatchTask(live, 24).run();
        assertEquals("v", live.value);
        assertSame(LiveData.NOT_SET, live.pendingData);

        ApiConnection api = new ApiConnection();
        api.queuedCalls.add(() -> got.add("queued"));
        new DispatchTask(api, 25).run();
        // client is set only between the kind 25 and kind 26 runs; kind 26's text, checked at
        // index 6, is the one entry got receives through it.
        api.client = got::add;
        new DispatchTask(new Minimax(api, 26), 26).run();

        SignInCoordinator signIn = new SignInCoordinator();
        // Kind 27 must hand the callback an outcome whose code is 4, the last entry.
        signIn.callback = outcome -> got.add(outcome.code);
        new DispatchTask(signIn, 27).run();

        assertEquals(List.of("click", child, "effect", fragment.dialog, "pending", "queued"), got.subList(0, 6));
        assertTrue(((String) got.get(6)).endsWith(" disconnecting because it was signed out."));
        assertEquals(List.of(4), got.subList(7, got.size()));
    }
}
