/*
 * Feeds a ViewPager one ComicViewerFragment per page of the host activity's episode. Each fragment
 * is given that page's address in the activity's language.
 */
package app.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.data.DataUtils
import app.viewer.ComicViewerFragment
import nightlock.peppercarrot.activities.ComicViewerActivity

/** The pages of the viewer's episode in its language, one ComicViewerFragment each. */
class ComicPagerAdapter(fm: FragmentManager, context: Context) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The cast throws unless the context is a ComicViewerActivity, and its lateinit episode must
     * be set before getCount runs.
     */
    private val viewer = context as ComicViewerActivity

    override fun getCount() = viewer.episode.pages

    /**
     * Positions start at 0 and pages at 1, so position 0 loads page 1; getPageTitle numbers the
     * tabs the same way.
     */
    override fun getItem(position: Int): Fragment =
        ComicViewerFragment.newInstance(DataUtils.getPageLink(viewer.episode, viewer.language, position + 1))

    override fun getPageTitle(position: Int): CharSequence = (position + 1).toString()
}
