// Stands in for AndroidX's DialogFragment: its dismiss listener i0 and dialog q0.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class m_2 {
    public DialogInterface.OnDismissListener i0;
    public Dialog q0;
}
