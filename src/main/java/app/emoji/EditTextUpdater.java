package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import androidx.emoji2.text.j_2;

// Marks the emoji already in an attached EditText once emoji data has loaded.
public final class EditTextUpdater {
    public static void update(EditText editText, int loadState) {
        if (loadState != 1 || editText == null || !editText.isAttachedToWindow()) return;
        Editable text = editText.getEditableText();
        int start = Selection.getSelectionStart(text), end = Selection.getSelectionEnd(text);
        j_2.a().process(text);
        if (start >= 0 && end >= 0) Selection.setSelection(text, start, end);
    }
}
