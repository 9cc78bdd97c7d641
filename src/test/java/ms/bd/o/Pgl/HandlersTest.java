/*
 * Robolectric checks of two module handlers called through a(version, vc, text, data). One is
 * expected to give the version name "1.0.0"; the other is expected to give an empty array when no
 * asset matches the prefix.
 */
package ms.bd.o.Pgl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
    @Before
    public void giveContext() {
        // Runs before each test, so the pgla singleton holds the application context when the
        // handlers are called.
        pgla.a().a(RuntimeEnvironment.getApplication());
    }

    @Test
    public void versionNameFromTheManifest() {
        assertEquals("1.0.0", new pblc().a(1, 0L, "", null));
    }

    @Test
    public void noMatchingAssetGivesNoFiles() throws Throwable {
        assertArrayEquals(new String[0], (String[]) new pblg().a(1, 0L, ".no-such-asset", null));
    }
}
