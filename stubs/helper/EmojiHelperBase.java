// Stands in for emoji2 EmojiTextViewHelper.HelperInternal: the text-view emoji helper's operations.
package helper;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public abstract class EmojiHelperBase {
    public abstract void setAllCaps(boolean allCaps);
    public abstract void setEnabled(boolean enabled);
    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod m);
    public abstract InputFilter[] applyFilters(InputFilter[] filters);
    public abstract boolean isEnabled();
}
