package app.dispatch;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.G_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.m_2;
import androidx.lifecycle.z_2;
import com.google.android.gms.common.api.internal.D_2;
import com.google.android.gms.common.api.internal.M_2;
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
        layout.c.u.setOnClickListener(v -> got.add("click"));
        new DispatchTask(layout, 20).run();

        View child = new View(ctx);
        f_2 end = new f_2();
        end.b = new FrameLayout(ctx) {
            @Override
            public void endViewTransition(View view) {
                got.add(view);
            }
        };
        end.c = child;
        end.d = () -> got.add("effect");
        new DispatchTask(end, 21).run();

        m_2 fragment = new m_2();
        fragment.q0 = new Dialog(ctx);
        fragment.i0 = got::add;
        new DispatchTask(fragment, 22).run();

        G_2 manager = new G_2();
        manager.a.add(() -> got.add("pending"));
        new DispatchTask(manager, 23).run();

        z_2 live = new z_2();
        live.f = "v";
        new DispatchTask(live, 24).run();
        assertEquals("v", live.value);
        assertSame(z_2.k, live.f);

        D_2 api = new D_2();
        api.a.add(() -> got.add("queued"));
        new DispatchTask(api, 25).run();
        api.b = got::add;
        new DispatchTask(new Minimax(api, 26), 26).run();

        M_2 signIn = new M_2();
        signIn.u = outcome -> got.add(outcome.code);
        new DispatchTask(signIn, 27).run();

        assertEquals(List.of("click", child, "effect", fragment.q0, "pending", "queued"), got.subList(0, 6));
        assertTrue(((String) got.get(6)).endsWith(" disconnecting because it was signed out."));
        assertEquals(List.of(4), got.subList(7, got.size()));
    }
}
