// Stands in for AndroidX fragment's animation end: the container ends the view's transition, then the effect completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class FragmentAnimationEnd {
    public ViewGroup container;
    public View view;
    public Effect effect;

    public interface Effect {
        void completeSpecialEffect();
    }
}
