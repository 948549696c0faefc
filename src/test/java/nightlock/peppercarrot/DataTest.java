/*
 * Tests that Episode and Language survive a trip through a Parcel, that LanguageResolver picks a
 * language for the JVM default locale, and that EpisodeTable and LanguageTable behave as expected.
 * In the tables, upsert returns true when it inserts or changes a row and false when the stored
 * row already equals the item; findById looks rows up by a string id, and onUpgrade empties the
 * table. All three tests share the Language constants below.
 */
package nightlock.peppercarrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.test.core.app.ApplicationProvider;
import app.data.Episode;
import app.data.EpisodeTable;
import app.data.Language;
import app.data.LanguageResolver;
import app.data.LanguageTable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Episode and Language, how the device language is found, and the tables. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * EN and GB share the fifth argument "en", which gives the resolver test two candidates for
     * the UK locale.
     */
    private static final Language EN = new Language("English", "English", Arrays.asList("Ann", "Bob"), "en", "en", 1);
    private static final Language GB = new Language("British", "British", Collections.emptyList(), "gb", "en", 2);
    private static final Language FR = new Language("French", "Français", Collections.emptyList(), "fr", "fr", 1);

    /**
     * Writes the item, then rewinds so the creator reads from the start; without
     * setDataPosition(0) the read would begin at the end of the written data. The result is a
     * separate object, so the callers' assertEquals checks equals and not identity.
     */
    private static <T extends Parcelable> T throughParcel(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void episodeAndLanguageSurviveAParcel() {
        Episode episode = new Episode(3, "Three", 7, Arrays.asList("en", "fr"));
        assertEquals(episode, throughParcel(episode, Episode.CREATOR));
        assertEquals(EN, throughParcel(EN, Language.CREATOR));
    }

    @Test
    public void deviceLanguageIsTheEarliestMatchOrNone() {
        // The default locale is JVM-wide, so it is restored in finally even when an assertion
        // fails.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            // assertSame requires the resolver to return one of the list's own instances, not a
            // copy.
            assertSame(FR, LanguageResolver.findDeviceLanguage(Arrays.asList(EN, FR)));
            Locale.setDefault(Locale.UK);
            // GB and EN both fit the UK locale, and GB comes first in the list, so GB is the
            // expected earliest match.
            assertSame(GB, LanguageResolver.findDeviceLanguage(Arrays.asList(FR, GB, EN)));
            Locale.setDefault(Locale.JAPAN);
            assertNull(LanguageResolver.findDeviceLanguage(Arrays.asList(EN, FR)));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void tablesUpsertFindAndEmptyOnUpgrade() {
        EpisodeTable episodes = new EpisodeTable(ApplicationProvider.getApplicationContext());
        Episode one = new Episode(1, "One", 2, Arrays.asList("en", "fr"));
        Episode two = new Episode(2, "Two", 1, Arrays.asList("en"));
        assertTrue(episodes.upsert(one));
        assertTrue(episodes.upsert(two));
        // This is a distinct object equal to the stored row, so false means nothing changed.
        assertFalse(episodes.upsert(new Episode(1, "One", 2, Arrays.asList("en", "fr"))));
        Episode renamed = new Episode(1, "One again", 3, Arrays.asList("fr"));
        // Same index 1 with different fields counts as a change.
        assertTrue(episodes.upsert(renamed));
        assertEquals(renamed, episodes.findById("1"));
        // The renamed episode stays ahead of two and count stays 2, so the upsert replaced row 1
        // instead of adding a row.
        assertEquals(Arrays.asList(renamed, two), episodes.getAll());
        assertEquals(2, episodes.count());
        assertNull(episodes.findById("9"));

        LanguageTable languages = new LanguageTable(ApplicationProvider.getApplicationContext());
        assertTrue(languages.upsert(EN));
        assertFalse(languages.upsert(EN));
        assertEquals(EN, languages.findById("en"));

        SQLiteDatabase db = languages.getWritableDatabase();
        // Calls onUpgrade directly with versions 1 to 2; the count of 0 afterwards shows it drops
        // the stored languages.
        languages.onUpgrade(db, 1, 2);
        db.close();
        assertEquals(0, languages.count());
    }
}
