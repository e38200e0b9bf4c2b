/*
 * Processes an attached EditText's editable text through EmojiCompat only when the load state is 1
 * (succeeded); any other state leaves the text as it is.
 */
package app.emoji;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

// Marks the emoji already in an attached EditText once emoji data has loaded.
public final class EditTextUpdater {
    public static void update(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) EmojiCompat.get().process(editText.getEditableText());
    }
}
