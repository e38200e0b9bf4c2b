/*
 * Carries a dialog title and three strings; the kind argument is never stored.
 */
package messages;

public class UiMessage {
    public Object text;
    public String message, hint, note;

    /**
     * Leaves every field null.
     */
    public UiMessage(int kind, boolean unused) {
    }

    public UiMessage(String title, String message, String hint, String note, int kind) {
        this.text = title;
        this.message = message;
        this.hint = hint;
        this.note = note;
    }
}
