/*
 * Decorates a TextView's transformation. The wrapped method, which may be null, runs first, and
 * its output goes through EmojiCompat only at load state 1. In the layout editor the source is
 * returned untouched.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

// Marks the emoji of the shown text, after the wrapped transformation.
public class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence src, View view) {
        if (view.isInEditMode()) return src;
        if (original != null) src = original.getTransformation(src, view);
        // A null result from the wrapped method is returned as null rather than processed.
        return src != null && EmojiCompat.get().getLoadState() == 1 ? EmojiCompat.get().process(src) : src;
    }

    @Override
    public void onFocusChanged(View view, CharSequence src, boolean focused, int direction, Rect rect) {
        // Focus changes go only to the wrapped method; with none set, nothing happens.
        if (original != null) original.onFocusChanged(view, src, focused, direction, rect);
    }
}
