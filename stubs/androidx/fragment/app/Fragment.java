// Stands in for AndroidX's Fragment: onActivityResult does nothing unless overridden.
package androidx.fragment.app;

import android.content.Intent;

public class Fragment {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
