/*
 * Decorates another KeyListener. Backspace and forward-delete presses are first offered to
 * ResultHolder.handleKey, and the wrapped listener sees the key only when handleKey declines it.
 * Every other call passes straight through.
 */
package app.emoji;

import keyhandling.ResultHolder;

import meta.MetaHelper;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener keyListener;
    public final MetaHelper metaHelper;
    public EmojiKeyListener(KeyListener keyListener) {
        this.metaHelper = new MetaHelper(18);
        this.keyListener = keyListener;
    }
    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        keyListener.clearMetaKeyState(view, content, states);
    }
    @Override
    public final int getInputType() {
        return keyListener.getInputType();
    }
    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        boolean consumed = false;
        MetaHelper helper = metaHelper;
        helper.getClass();
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            // true marks a forward delete and false a backspace.
            if (ResultHolder.handleKey(content, event, true)) consumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (ResultHolder.handleKey(content, event, false)) consumed = true;
        } else {
            consumed = false;
        }
        if (consumed) {
            // The wrapped listener never sees a handled key, so the meta state is advanced here as
            // after any keypress, which releases one-shot modifiers.
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
            return true;
        }
        // Reached for keys other than the two delete codes, and for deletes that handleKey did not
        // take.
        return keyListener.onKeyDown(view, content, keyCode, event);
    }
    @Override
    public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return keyListener.onKeyOther(view, content, event);
    }
    @Override
    public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return keyListener.onKeyUp(view, content, keyCode, event);
    }
}
