/*
 * Checks that LibraryVersion is a value type: equal name and version count as one set entry and
 * print in a fixed form, and a null part is refused.
 */
package app.library;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class LibraryVersionTest {
    @Test
    public void equalNameAndVersionAreOneEntry() {
        Set<LibraryVersion> set = new HashSet<>();
        set.add(new LibraryVersion("evbelix", "1.0"));
        set.add(new LibraryVersion("evbelix", "1.0"));
        set.add(new LibraryVersion("evbelix", "1.1"));
        // The duplicate "1.0" collapses into one entry, so equals and hashCode must both use the
        // name and the version; "1.1" stays separate.
        assertEquals(2, set.size());
        assertEquals("LibraryVersion{libraryName=evbelix, version=1.0}", new LibraryVersion("evbelix", "1.0").toString());
    }

    @Test
    public void nullNameOrVersionIsRefused() {
        // Either null part throws NullPointerException at construction.
        assertThrows(NullPointerException.class, () -> new LibraryVersion("evbelix", null));
        assertThrows(NullPointerException.class, () -> new LibraryVersion(null, "1.0"));
    }
}
