/*
 * Keeps a TextView's transformation method and input filter list in step with one enabled flag.
 * When the flag is on, the text is wrapped in an EmojiTransformationMethod and this helper's
 * EmojiInputFilter is appended. When it is off, both are stripped again. setEnabled and setAllCaps
 * read the view's current settings, pass them through wrapTransformationMethod and applyFilters,
 * and write the results back.
 */
package app.emoji;

import helper.EmojiHelperBase;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiEditTextHelper extends EmojiHelperBase {
    /**
     * Matched by reference in applyFilters, so the helper can tell whether its own instance is
     * already in the list.
     */
    public final EmojiInputFilter filter;
    public boolean enabled;
    public final TextView textView;
    public EmojiEditTextHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }
    @Override
    public final void setAllCaps(boolean isAllCaps) {
        // Only a true value rewraps; false leaves the current transformation method as it is.
        if (isAllCaps) {
            TextView tv = this.textView;
            tv.setTransformationMethod(this.wrapTransformationMethod(tv.getTransformationMethod()));
        }
    }
    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        TextView tv = this.textView;
        // Both settings are recomputed from the view's current values at once, so turning the flag
        // off removes an emoji wrapper and filter already installed.
        tv.setTransformationMethod(this.wrapTransformationMethod(tv.getTransformationMethod()));
        tv.setFilters(this.applyFilters(tv.getFilters()));
    }
    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod use) {
        if (this.enabled) {
            if (use instanceof EmojiTransformationMethod) return use;
            // A PasswordTransformationMethod is returned as it is and is not wrapped.
            if (use instanceof PasswordTransformationMethod) return use;
            EmojiTransformationMethod transform = new EmojiTransformationMethod(use);
            return transform;
        } else {
            if ((use instanceof EmojiTransformationMethod)) {
                return ((EmojiTransformationMethod) use).original;
            }
            return use;
        }
    }
    @Override
    public final InputFilter[] applyFilters(InputFilter[] newFilters) {
        if (!this.enabled) {
            SparseArray<InputFilter> map = new SparseArray<>(1);
            // Records the position of every EmojiInputFilter, not only this helper's; for example
            // [a, E, b] records key 1 and yields the new array [a, b].
            for (int i1 = 0; i1 < newFilters.length; i1++) {
                if (newFilters[i1] instanceof EmojiInputFilter) map.put(i1, newFilters[i1]);
            }
            if (map.size() == 0) return newFilters;
            int len = newFilters.length;
            InputFilter[] arr = new InputFilter[newFilters.length - map.size()];
            int j2 = 0;
            for (int i2 = 0; i2 < len; i2++)
                if (map.indexOfKey(i2) < 0) arr[j2++] = newFilters[i2];
            return arr;
        } else {
            int len = newFilters.length;
            for (int i = 0; i < len; i++) {
                // Matched by reference, so calling this twice adds no second copy; otherwise [a,
                // b] becomes [a, b, filter].
                if (newFilters[i] == this.filter) return newFilters;
            }
            InputFilter[] arr = new InputFilter[newFilters.length + 1];
            System.arraycopy(newFilters, 0, arr, 0, len);
            arr[len] = this.filter;
            return arr;
        }
    }
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
