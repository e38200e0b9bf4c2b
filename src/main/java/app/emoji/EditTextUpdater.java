package app.emoji;

import android.widget.EditText;

import androidx.emoji2.text.j_2;

// Marks the emoji already in an attached EditText once emoji data has loaded.
public final class EditTextUpdater {
    public static void update(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) j_2.a().process(editText.getEditableText());
    }
}
