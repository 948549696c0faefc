/*
 * Reads the episode and language from the intent. ComicPagerFragment and its adapter then read
 * them back through this activity's fields, and taps on pages toggle the tab strip.
 */
package nightlock.peppercarrot.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.data.Episode
import app.data.Language
import app.viewer.ComicPagerFragment
import com.google.android.material.tabs.TabLayout
import nightlock.peppercarrot.R
import nightlock.peppercarrot.TabListener

/** Shows the pages of the episode in extra "ep", in the language of extra "lang". */
class ComicViewerActivity : AppCompatActivity(), TabListener {

    /**
     * Lazy, so the lookup happens after setContentView; before it, findViewById would find
     * nothing.
     */
    override val tabLayout: TabLayout by lazy { findViewById(R.id.tab_layout) }
    lateinit var episode: Episode
    lateinit var language: Language

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws at once when an extra is missing.
        episode = intent.getParcelableExtra("ep")!!
        language = intent.getParcelableExtra("lang")!!
        title = episode.name
        setContentView(R.layout.activity_comic_viewer)
        // After recreation, the fragment manager restores the pager itself; replacing it again
        // would start it over.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.comic_container, ComicPagerFragment()).commit()
        }
    }

    override fun hideTabs() {
        tabLayout.visibility = View.GONE
    }

    // A tap on a page shows or hides the tab strip.
    fun onPageClick() {
        tabLayout.visibility = if (tabLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
