/*
 * Wraps an EditText's input connection so that deletions sent by the input method go through
 * Deleter first, and fall back to the wrapped connection when Deleter declines. The constructor
 * also tells the input method about loaded emoji support by writing the metadata version and a
 * replaceAll flag into the EditorInfo extras.
 */
package app.emoji;

import androidx.emoji2.text.CompatInternal;
import androidx.emoji2.text.EmojiCompat;

import common.Table;

import deletion.Deleter;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final Deleter deleter;
    public final EditText editText;

    public EmojiInputConnection(EditText textView, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false makes the target fixed, so setTarget cannot replace it later.
        super(inputConnection, false);
        this.editText = textView;
        this.deleter = new Deleter(18);
        // The extras are written only when EmojiCompat.instance is set and getLoadState() returns 1; otherwise the editor
        // info is left as it came.
        if (EmojiCompat.instance != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == 1) {
                // Both fields are already set, so a null EditorInfo only skips the extras.
                if (editorInfo == null) return;
                // A missing bundle is created so that the two puts below have somewhere to go.
                if (editorInfo.extras == null) editorInfo.extras = new Bundle();
                CompatInternal helper = emojiCompat.helper;
                helper.getClass();
                BaseBundle extras = editorInfo.extras;
                // The metadata version is read from the loaded emoji metadata table.
                Table table = helper.metadataRepo.metadataTable;
                int fieldOffset = table.offset(4);
                // An offset of 0 means the table has no such field, and in that case version 0 is
                // written.
                int version = fieldOffset != 0 ? table.buffer.getInt(fieldOffset + table.position) : 0;
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int leftLength, int rightLength) {
        Editable str = editText.getEditableText();
        Deleter current = deleter;
        current.getClass();
        // Here the lengths count UTF-16 units, which the final false selects for Deleter. A true
        // result means Deleter handled the deletion itself, and the wrapped connection is not
        // called.
        if (Deleter.delete(this, str, leftLength, rightLength, false)) {
            return true;
        }
        return super.deleteSurroundingText(leftLength, rightLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int leftLength, int rightLength) {
        Editable str = editText.getEditableText();
        Deleter current = deleter;
        current.getClass();
        // Works like deleteSurroundingText, except that the lengths count code points, which the
        // true flag selects.
        if (Deleter.delete(this, str, leftLength, rightLength, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(leftLength, rightLength);
    }
}
