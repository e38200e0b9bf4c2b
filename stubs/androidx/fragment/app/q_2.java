// Stands in for AndroidX's Fragment: t is onActivityResult, which does nothing unless overridden.
package androidx.fragment.app;

import android.content.Intent;

public class q_2 {
    public void t(int requestCode, int resultCode, Intent data) {
    }
}
