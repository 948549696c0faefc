/*
 * Implemented by ComicViewerActivity, whose hideTabs sets the strip GONE.
 */
package nightlock.peppercarrot

import com.google.android.material.tabs.TabLayout

/** An activity with a tab strip that its pager fragments bind to and hide. */
interface TabListener {
    val tabLayout: TabLayout

    fun hideTabs()
}
