/*
 * Receives EmojiCompat's initialization result for one view and refreshes that view. An EditText
 * is passed to EditTextUpdater.update, and a SwitchCompat has its switch text refreshed. The view
 * is held through a WeakReference, so the callback does not keep it alive, and get() may return
 * null by the time the callback runs.
 */
package app.emoji;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji2.text.InitCallback;

import java.lang.ref.WeakReference;

public final class EmojiInitCallback extends InitCallback {
    public final int kind;
    public final WeakReference reference;
    public EmojiInitCallback(EditText textView) {
        super();
        this.kind = 0;
        this.reference = new WeakReference(textView);
    }
    @Override
    public void onFailed() {
        // kind 0 marks an EditText and kind 1 a SwitchCompat, fixed by the constructor used. onFailed()
        // acts only for kind 1.
        switch (this.kind) {
            default:
                break;
            case 1:
            {
                    SwitchCompat sw = (SwitchCompat) reference.get();
                    // The switch may already have been collected, so a null reference is skipped.
                    if (sw != null) {
                        // Runs on failure as well as on success, so the switch text is refreshed
                        // either way.
                        sw.onEmojiCompatInitializedForSwitchText();
                    }
                break;
            }
        }
    }
    @Override
    public final void onInitialized() {
        switch (this.kind) {
            // In onInitialized(), every kind other than 0 is treated as a SwitchCompat.
            default:
            {
                SwitchCompat sw = (SwitchCompat) reference.get();
                if (sw != null) {
                    sw.onEmojiCompatInitializedForSwitchText();
                }
                break;
            }
            case 0:
            {
                EditText editText = (EditText) reference.get();
                EditTextUpdater.update(editText, 1);
                break;
            }
        }
    }
    public EmojiInitCallback(SwitchCompat sw) {
        super();
        this.kind = 1;
        this.reference = new WeakReference<>(sw);
    }
}
