/*
 * Checks the emoji helpers on an EditText with the emoji metadata loaded. The filters mark emoji
 * with EmojiSpan, and the key listener and input connection then delete each marked emoji as a
 * whole. The tests also cover marking text set before loading once a callback is registered, and
 * leaving password fields and disabled helpers unwrapped. EmojiCompat.instance is a shared static,
 * so each test starts from the instance setUp installs and tearDown clears it.
 */
package app.emoji;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.EmojiCompat;
import java.nio.ByteBuffer;
import metadata.MetadataTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import repo.MetadataHolder;

@RunWith(RobolectricTestRunner.class)
public class EmojiHelpersTest {
    /**
     * One code point held as a surrogate pair, so it takes two UTF-16 units; every offset below
     * counts units, e.g. "a" + SMILE puts the emoji at 1 to 3.
     */
    static final String SMILE = "\uD83D\uDE00";
    Activity activity;
    EditText et;

    // A flatbuffer whose root table holds field 0 (the metadata version) = 7.
    static MetadataHolder metadata() {
        byte[] b = {12, 0, 0, 0, 6, 0, 8, 0, 4, 0, 0, 0, 8, 0, 0, 0, 7, 0, 0, 0};
        return new MetadataHolder(new MetadataTable(ByteBuffer.wrap(b)));
    }

    @Before
    public void setUp() {
        // The singleton is loaded before any view exists, so the filters installed below find
        // metadata ready and mark text as soon as it is set.
        EmojiCompat.instance = new EmojiCompat();
        EmojiCompat.instance.load(metadata());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        et = new EditText(activity);
        activity.setContentView(et);
        // The emoji filters are added to the EditText's own filters and the listener wraps the
        // existing one, so normal typing and deleting still pass through.
        et.setFilters(new EmojiHelperWrapper(et).applyFilters(et.getFilters()));
        et.setKeyListener(new EmojiKeyListener(et.getKeyListener()));
    }

    @After
    public void tearDown() {
        // Clearing the static keeps this test's instance out of later tests.
        EmojiCompat.instance = null;
    }

    boolean key(int code) {
        // Sends only a key-down through the wrapped listener; the result is whether the listener
        // consumed it.
        return et.getKeyListener().onKeyDown(et, et.getText(), code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void emojiAreMarkedAndDeleteKeysRemoveThemWhole() {
        et.setText("a" + SMILE + "b" + SMILE);
        // The text "a" + SMILE + "b" + SMILE is 6 units long, so the two spans lie at 1 to 3 and 4
        // to 6.
        EmojiSpan[] spans = et.getText().getSpans(0, 6, EmojiSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, et.getText().getSpanStart(spans[0]));
        assertEquals(3, et.getText().getSpanEnd(spans[0]));
        // The cursor sits right after the first emoji, so a single DEL must remove both of its
        // units, leaving "ab" + SMILE.
        et.setSelection(3);
        assertTrue(key(KeyEvent.KEYCODE_DEL));
        assertEquals("ab" + SMILE, et.getText().toString());
        // Position 2 is just before the remaining emoji, so FORWARD_DEL removes units 2 to 4.
        et.setSelection(2);
        assertTrue(key(KeyEvent.KEYCODE_FORWARD_DEL));
        assertEquals("ab", et.getText().toString());
    }

    @Test
    public void inputConnectionReportsVersionAndDeletesWholeEmoji() {
        EditorInfo info = new EditorInfo();
        // The wrapper writes the metadata version of the loaded instance into info.extras; 7 comes
        // from metadata().
        InputConnection ic = new EmojiInputConnection(et, et.onCreateInputConnection(info), info);
        assertEquals(7, info.extras.getInt("android.support.text.emoji.emojiCompat_metadataVersion"));
        et.setText("a" + SMILE + "b");
        et.setSelection(3);
        // Deleting one unit before position 3 lands inside the emoji span at 1 to 3, and the whole
        // emoji goes.
        assertTrue(ic.deleteSurroundingText(1, 0));
        assertEquals("ab", et.getText().toString());
        et.setText(SMILE + SMILE + "b");
        et.setSelection(2);
        // The cursor is between the two emoji; one code point after it is the second emoji.
        assertTrue(ic.deleteSurroundingTextInCodePoints(0, 1));
        assertEquals(SMILE + "b", et.getText().toString());
        et.setSelection(3);
        // Position 3 is after the plain "b", so only that one unit goes and the emoji before it
        // stays.
        assertTrue(ic.deleteSurroundingText(1, 0));
        assertEquals(SMILE, et.getText().toString());
    }

    @Test
    public void textSetWhileLoadingIsMarkedWhenLoaded() {
        EditText plain = new EditText(activity);
        activity.setContentView(plain);
        // An unloaded instance replaces the one from setUp, and plain has no emoji filters, so any
        // span must come from the callback.
        EmojiCompat.instance = new EmojiCompat();
        plain.setText(SMILE);
        EmojiCompat.instance.register(new EmojiInitCallback(plain));
        assertEquals(0, plain.getText().getSpans(0, 2, EmojiSpan.class).length);
        // Loading runs the registered callback, which marks the text already in plain.
        EmojiCompat.instance.load(metadata());
        assertEquals(1, plain.getText().getSpans(0, 2, EmojiSpan.class).length);
    }

    @Test
    public void passwordStaysUnwrappedAndDisablingRemovesEveryFilter() {
        EmojiEditTextHelper helper = new EmojiEditTextHelper(et);
        TransformationMethod pw = PasswordTransformationMethod.getInstance();
        // A password method comes back as the same object, so hidden text is never wrapped.
        assertSame(pw, helper.wrapTransformationMethod(pw));
        TransformationMethod wrapped = helper.wrapTransformationMethod(null);
        assertTrue(wrapped instanceof EmojiTransformationMethod);
        InputFilter other = new InputFilter.LengthFilter(9);
        InputFilter[] filters = {new EmojiInputFilter(et), other, helper.filter};
        // Once disabled, applyFilters drops both the EmojiInputFilter and the helper's own filter
        // and keeps the LengthFilter, and wrapping a wrapped method gives back its inner null.
        helper.setEnabled(false);
        assertArrayEquals(new InputFilter[] {other}, helper.applyFilters(filters));
        assertNull(helper.wrapTransformationMethod(wrapped));
        EmojiCompat.instance = null;
        // With no EmojiCompat instance, the wrapper returns the very same array without adding any
        // filter.
        assertSame(filters, new EmojiHelperWrapper(et).applyFilters(filters));
    }
}
