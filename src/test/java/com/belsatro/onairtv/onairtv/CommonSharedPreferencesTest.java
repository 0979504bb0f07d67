/*
 * Checks the CommonSharedPreferences helpers under Robolectric. It covers the defaults for missing
 * keys, a round trip for each stored type, separation between preference files, and removing one
 * key or a whole file.
 */
package com.belsatro.onairtv.onairtv;

import static com.belsatro.onairtv.onairtv.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonSharedPreferencesTest {

    @Test
    public void valuesAreStoredPerFileAndKeyWithTheirDefaults() {
        Context c = app();
        // Defaults for keys never written are an empty string, zero numbers and an empty list,
        // with true for booleans unless a default is passed.
        assertEquals("", CommonSharedPreferences.getPreferencesStringData(c, "f", "s"));
        assertEquals(0, CommonSharedPreferences.getPreferencesIntData(c, "f", "i"));
        assertTrue(CommonSharedPreferences.getPreferencesBooleanData(c, "f", "b"));
        assertFalse(CommonSharedPreferences.getPreferencesBooleanData(c, "f", "b", false));
        assertEquals(0L, CommonSharedPreferences.getPreferencesLongData(c, "f", "l"));
        assertEquals(0f, CommonSharedPreferences.getPreferencesFloatData(c, "f", "x"), 0);
        assertTrue(CommonSharedPreferences.getStringArrayPref(c, "f", "a").isEmpty());

        CommonSharedPreferences.savePreferencesStringData(c, "f", "s", "text");
        CommonSharedPreferences.savePreferencesIntData(c, "f", "i", 7);
        CommonSharedPreferences.savePreferencesBooleanData(c, "f", "b", false);
        // 1L << 40 is 1099511627776, past the int range, so this round trip shows the value is
        // kept as a long.
        CommonSharedPreferences.savePreferencesLongData(c, "f", "l", 1L << 40);
        CommonSharedPreferences.savePreferencesFloatData(c, "f", "x", 2.5f);
        CommonSharedPreferences.setStringArrayPref(c, "f", "a", new ArrayList<>(Arrays.asList("one", "two")));

        assertEquals("text", CommonSharedPreferences.getPreferencesStringData(c, "f", "s"));
        // The same key in another file stays at its default, since each file is a separate
        // namespace.
        assertEquals("", CommonSharedPreferences.getPreferencesStringData(c, "other", "s"));
        assertEquals(7, CommonSharedPreferences.getPreferencesIntData(c, "f", "i"));
        assertFalse(CommonSharedPreferences.getPreferencesBooleanData(c, "f", "b"));
        assertEquals(1L << 40, CommonSharedPreferences.getPreferencesLongData(c, "f", "l"));
        assertEquals(2.5f, CommonSharedPreferences.getPreferencesFloatData(c, "f", "x"), 0);
        assertEquals(Arrays.asList("one", "two"), CommonSharedPreferences.getStringArrayPref(c, "f", "a"));

        // Writing an empty list replaces the earlier two items, and reading then gives an empty
        // list again.
        CommonSharedPreferences.setStringArrayPref(c, "f", "a", new ArrayList<String>());
        assertTrue(CommonSharedPreferences.getStringArrayPref(c, "f", "a").isEmpty());
    }

    @Test
    public void oneKeyOrAllAreRemoved() {
        Context c = app();
        CommonSharedPreferences.savePreferencesStringData(c, "f", "s", "text");
        CommonSharedPreferences.savePreferencesIntData(c, "f", "i", 7);

        // Removing one key leaves the other keys in the same file untouched.
        CommonSharedPreferences.removePreferencesData(c, "f", "s");
        assertEquals("", CommonSharedPreferences.getPreferencesStringData(c, "f", "s"));
        assertEquals(7, CommonSharedPreferences.getPreferencesIntData(c, "f", "i"));

        // Clearing the file brings every key back to its default, here int 0.
        CommonSharedPreferences.removeAllPreferencesData(c, "f");
        assertEquals(0, CommonSharedPreferences.getPreferencesIntData(c, "f", "i"));
    }
}
