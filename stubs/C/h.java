// Stands in for AndroidX ContextCompat.getDrawable.
package C;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
