/*
 * Robolectric tests of the episode cover holder, the language row, the comic viewer with its tabs,
 * a single page and the settings switch. They use server, context, preferences and idleUntil from
 * ServerTest. server.requests is checked for request lines, and server.url() prefixes page
 * addresses.
 */
package nightlock.peppercarrot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreferenceCompat;
import androidx.viewpager.widget.ViewPager;
import app.data.Episode;
import app.data.Language;
import app.data.NetUtils;
import app.ui.adapters.EpisodeViewHolder;
import app.ui.adapters.LanguageViewHolder;
import app.viewer.ComicPagerFragment;
import app.viewer.ComicViewerFragment;
import app.viewer.SettingsFragment;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import nightlock.peppercarrot.activities.ComicViewerActivity;
import nightlock.peppercarrot.activities.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The covers, the language rows, the viewer and the settings, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends ServerTest {
    /**
     * EN has one translator and FR none; each uses its code as both pnc and iso code.
     */
    private static final Language EN = new Language("English", "English", Arrays.asList("Ann"), "en", "en", 1);
    private static final Language FR = new Language("French", "Français", Collections.emptyList(), "fr", "fr", 1);
    /**
     * TWO_PAGES is translated into en and fr and ONE_PAGE only into en, so with FR only the first
     * is translated.
     */
    private static final Episode TWO_PAGES = new Episode(1, "One", 2, Arrays.asList("en", "fr"));
    private static final Episode ONE_PAGE = new Episode(2, "Two", 1, Arrays.asList("en"));

    /** A themed activity whose content view holders are put in. */
    private static ViewGroup host() {
        // A plain activity taken through create, start and resume; its content frame is the parent
        // the views are added to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity.findViewById(android.R.id.content);
    }

    private EpisodeViewHolder cover(ViewGroup parent, Episode episode) throws InterruptedException {
        // Every cover is made for FR.
        EpisodeViewHolder holder = EpisodeViewHolder.FACTORY.create(parent, FR);
        parent.addView(holder.itemView);
        holder.bind(episode);
        // Waits until the item view has no animation, then clicks and drains the main looper so
        // whatever the click posted has run.
        idleUntil(() -> holder.itemView.getAnimation() == null);
        holder.itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return holder;
    }

    @Test
    public void coverLoadsInTheLanguageAndOpensTheViewerOrGraysOutAndTellsItIsUntranslated() throws Exception {
        ViewGroup parent = host();
        Activity activity = (Activity) parent.getContext();

        ImageView translated = (ImageView) cover(parent, TWO_PAGES).itemView;
        // Episode 1 in fr loads the localized cover, covers/1_fr.jpg.
        assertTrue(server.requests.contains("GET /covers/1_fr.jpg"));
        assertEquals(1f, translated.getAlpha(), 0f);
        assertNull(translated.getColorFilter());
        // The click started ComicViewerActivity with the episode under "ep" and the language under
        // "lang", the extras that activity reads.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComicViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TWO_PAGES, intent.getParcelableExtra("ep"));
        assertEquals(FR, intent.getParcelableExtra("lang"));

        ImageView untranslated = (ImageView) cover(parent, ONE_PAGE).itemView;
        // Episode 2 has no fr, so the default cover covers/2.jpg is fetched.
        assertTrue(server.requests.contains("GET /covers/2.jpg"));
        assertEquals(0.5f, untranslated.getAlpha(), 0f);
        assertNotNull(untranslated.getColorFilter());
        // An untranslated cover starts nothing and instead shows a snackbar with
        // untranslated_episode_toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(context.getString(R.string.untranslated_episode_toast), snackbar.getText().toString());
    }

    @Test
    public void languageRowShowsTheNameAndTogglesTheCodeInTheSelection() {
        LanguageViewHolder holder = LanguageViewHolder.FACTORY.create(host());
        View row = holder.itemView;
        CheckBox checkBox = row.findViewById(R.id.language_checkbox);
        // Bound as FR with the recommended flag set: the row shows the local name, and nothing is
        // selected yet.
        holder.bind(new Pair(FR, true));
        assertEquals("Français", ((TextView) row.findViewById(R.id.language_name_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.recommended_language_text).getVisibility());
        assertFalse(checkBox.isChecked());

        // The click adds fr to selected_langs, stored as a JSON array.
        row.findViewById(R.id.language_selection_card).performClick();
        assertTrue(checkBox.isChecked());
        assertEquals("[\"fr\"]", preferences.getString("selected_langs", null));
        // The selection is rewritten behind the row, so the next click must read it afresh and
        // remove only fr, leaving ["en"].
        preferences.edit().putString("selected_langs", "[\"en\",\"fr\"]").commit();
        row.findViewById(R.id.language_selection_card).performClick();
        assertFalse(checkBox.isChecked());
        assertEquals("[\"en\"]", preferences.getString("selected_langs", null));

        // Rebinding to EN hides the recommendation and checks the box, since en is now selected.
        holder.bind(new Pair(EN, false));
        assertEquals(View.GONE, row.findViewById(R.id.recommended_language_text).getVisibility());
        assertTrue(checkBox.isChecked());
    }

    private ComicViewerActivity viewer(Episode episode) {
        // Always viewed in EN.
        Intent intent = new Intent(context, ComicViewerActivity.class).putExtra("ep", episode).putExtra("lang", EN);
        ComicViewerActivity viewer = Robolectric.buildActivity(ComicViewerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the pager out
        return viewer;
    }

    @Test
    public void viewerPagesTheEpisodeWithNumberedTabsThatATapShowsOrHides() {
        ComicViewerActivity viewer = viewer(TWO_PAGES);
        TabLayout tabs = viewer.findViewById(R.id.tab_layout);
        // Two pages give an adapter count of 2, two ComicViewerFragment children and tabs titled
        // "1" and "2".
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        ComicPagerFragment pager = (ComicPagerFragment) viewer.getSupportFragmentManager().findFragmentById(R.id.comic_container);
        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof ComicViewerFragment && pages.get(1) instanceof ComicViewerFragment);
        assertEquals("1", tabs.getTabAt(0).getText().toString());
        assertEquals("2", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Each tap on the page image flips the tab strip between GONE and VISIBLE.
        pages.get(0).requireView().findViewById(R.id.image_view).performClick();
        assertEquals(View.GONE, tabs.getVisibility());
        pages.get(0).requireView().findViewById(R.id.image_view).performClick();
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // A one-page episode opens with the tabs hidden.
        assertEquals(View.GONE, viewer(ONE_PAGE).findViewById(R.id.tab_layout).getVisibility());
    }

    private View page(String page) {
        // A bare FragmentActivity hosts the page, so the fragment works without a
        // ComicViewerActivity around it; commitNow builds its views before returning.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ComicViewerFragment.Companion.newInstance(server.url() + "pages/" + page)).commitNow();
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void pageShowsTheJpegOrTheGifCheckedOnceOrTheFallback() throws Exception {
        // Episode 1's English page 1 ends as a decoded image in the zoomable view.
        SubsamplingScaleImageView jpeg = page("1/en/1").findViewById(R.id.image_view);
        idleUntil(jpeg::hasImage);
        assertTrue(jpeg.hasImage());

        View gif = page("1/en/2");
        ImageView gifView = gif.findViewById(R.id.gif_view);
        // Page 2 ends as a GifDrawable in the gif view, with the loading view faded to alpha 0.
        idleUntil(() -> gifView.getDrawable() instanceof GifDrawable);
        assertTrue(gifView.getDrawable() instanceof GifDrawable);
        assertEquals(0f, gif.findViewById(R.id.loading_view).getAlpha(), 0f);
        // The .gif address gets exactly one HEAD request, and the preference tested_gif records
        // it.
        assertEquals(1, Collections.frequency(server.requests, "HEAD /pages/1/en/2.gif"));
        assertTrue(preferences.getString("tested_gif", "").contains(server.url() + "pages/1/en/2.gif"));

        // Page 9 ends with the loading view still and showing the chikorita drawable.
        ImageView missing = page("1/en/9").findViewById(R.id.loading_view);
        idleUntil(() -> missing.getAnimation() == null);
        assertNull(missing.getAnimation());
        assertEquals(R.drawable.chikorita, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsSwitchDecidesWhetherAMeteredNetworkMayBeUsed() {
        // A settings screen is torn down straight away; the idle then runs whatever it left
        // posted, which must not throw.
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); // closed before its list was added
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreferenceCompat mobile = settings.findPreference("download_on_mobile_network");
        // The switch starts checked and the Robolectric network reports metered, so reachability
        // depends on the switch alone.
        assertTrue(mobile.isChecked());
        assertTrue(((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered());
        String list = server.url() + "episodes.json";
        // Allowed while checked: the HEAD request to episodes.json gets 200.
        assertTrue(NetUtils.isReachable(list));

        System.gc(); // the settings' preference listener must outlive a collection
        // Each click flips the preference, and NetUtils must see it at once: unchecked makes a
        // metered network unreachable, and checked again restores it.
        mobile.performClick();
        assertFalse(NetUtils.isReachable(list));
        mobile.performClick();
        assertTrue(NetUtils.isReachable(list));
    }
}
