/*
 * Puts an EmojiEditTextHelper for the given TextView behind a check on EmojiCompat.instance, and
 * forwards each call to it once that instance exists.
 */
package app.emoji;

import helper.EmojiHelperBase;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * Each call checks EmojiCompat.instance first. While it is null, calls pass their input back unchanged.
 */
public final class EmojiHelperWrapper extends EmojiHelperBase {
    /**
     * Owns the enabled flag and the filter instance; this wrapper holds no state of its own.
     */
    public final EmojiEditTextHelper helper;
    public EmojiHelperWrapper(TextView textView) {
        this.helper = new EmojiEditTextHelper(textView);
    }
    @Override
    public final void setAllCaps(boolean isAllCaps) {
        boolean loaded = androidx.emoji2.text.EmojiCompat.instance != null;
        // Before EmojiCompat exists, an all-caps request is dropped rather than recorded.
        if (!loaded) return;
        helper.setAllCaps(isAllCaps);
    }
    @Override
    public final void setEnabled(boolean enabled) {
        EmojiEditTextHelper helperRef = helper;
        boolean loaded = androidx.emoji2.text.EmojiCompat.instance != null;
        if (!loaded) {
            // The flag is stored without touching the view, so later wrapTransformationMethod and
            // applyFilters calls follow it once EmojiCompat is loaded.
            helperRef.enabled = enabled;
            return;
        }
        helperRef.setEnabled(enabled);
    }
    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod use) {
        boolean isLoaded = androidx.emoji2.text.EmojiCompat.instance != null;
        if (!isLoaded) return use;
        return helper.wrapTransformationMethod(use);
    }
    @Override
    public final InputFilter[] applyFilters(InputFilter[] newFilters) {
        boolean isLoaded = androidx.emoji2.text.EmojiCompat.instance != null;
        if (!isLoaded) return newFilters;
        return helper.applyFilters(newFilters);
    }
    @Override
    public final boolean isEnabled() {
        // Reads the flag directly, so it reports the stored value whether or not EmojiCompat.instance is set.
        return helper.enabled;
    }
}
