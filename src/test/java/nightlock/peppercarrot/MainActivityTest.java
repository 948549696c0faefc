/*
 * Drives MainActivity and LanguageActivity under Robolectric against the server that ServerTest
 * starts. The grid's covers are read as "index:code" strings from its view holders. startMain
 * waits until two covers appear, because the episodes arrive from the server asynchronously. The
 * tests change the selected language in two ways, by writing the "selected_langs" preference or by
 * tapping a picker row. They then pause and resume MainActivity so it shows the new language.
 */
package nightlock.peppercarrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapters.EpisodeViewHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import nightlock.peppercarrot.activities.LanguageActivity;
import nightlock.peppercarrot.activities.MainActivity;
import nightlock.peppercarrot.activities.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: MainActivity against the stand-in, and the language picker. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * Assumes the content view's first child is the RecyclerView. A RecyclerView creates child
     * views only during layout, so without this exact measure and layout its child count would be
     * zero. The 1080x1920 size must be large enough to hold every expected item.
     */
    private static RecyclerView list(android.app.Activity activity) {
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** "index:language" of each cover that the grid shows, in order. */
    private static List<String> covers(MainActivity main) {
        // getChildCount counts only the laid-out children, not all adapter items.
        RecyclerView grid = list(main);
        List<String> covers = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            EpisodeViewHolder holder = (EpisodeViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            covers.add(holder.getEpisode().getIndex() + ":" + holder.getLanguage().getPncCode());
        }
        return covers;
    }

    private ActivityController<MainActivity> startMain() throws InterruptedException {
        // setup takes the activity through create, start and resume; loading then continues off
        // the main thread, hence the wait.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> covers(controller.get()).size() == 2);
        return controller;
    }

    @Test
    public void startShowsTheServersEpisodesInTheChosenLanguageAndTheMenuOpensPickerAndSettings() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        assertEquals(Arrays.asList("1:en", "2:en"), covers(main)); // the device language
        // The server records each request as "METHOD /path".
        assertTrue(server.requests.contains("GET /languages.json"));

        // commit writes synchronously, so the value is stored before resume. The picker test lists
        // only English and Français, so no language has the code "xx"; the expected fr covers show
        // that it is passed over for the next entry.
        preferences.edit().putString("selected_langs", "[\"xx\",\"fr\"]").commit();
        controller.pause().resume();
        assertEquals(Arrays.asList("1:fr", "2:fr"), covers(main));

        // getNextStartedActivity consumes the intent it returns, so the second call sees only the
        // settings start.
        shadowOf(main).clickMenuItem(R.id.action_languages);
        assertEquals(LanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerMarksTheDeviceLanguageAndATapChangesWhatMainShows() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView rows = list(picker);
        assertEquals(2, rows.getChildCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            // Each entry is "name:recommended shown", where the second part is whether the marker
            // is visible.
            shown.add(((TextView) row.findViewById(R.id.language_name_text)).getText() + ":"
                    + (row.findViewById(R.id.recommended_language_text).getVisibility() == View.VISIBLE));
        }
        assertEquals(Arrays.asList("English:true", "Français:false"), shown);

        // Row 1 is Français; clicking its card is what changes the selection, and the resume below
        // makes main show it.
        rows.getChildAt(1).findViewById(R.id.language_selection_card).performClick();
        controller.pause().resume();
        assertEquals(Arrays.asList("1:fr", "2:fr"), covers(controller.get()));
    }
}
