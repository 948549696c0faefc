/*
 * Shows the pages of a ComicPagerAdapter in the base class's view pager, building a new adapter
 * each time the view is inflated.
 */
package app.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.ComicPagerAdapter
import nightlock.peppercarrot.TabListener

class ComicPagerFragment : BaseTabFragment() {

    private lateinit var adapter: ComicPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Built only after super has inflated the view, because it needs the view's context;
        // onViewCreated runs later and attaches it to the pager.
        adapter = ComicPagerAdapter(childFragmentManager, view.context)
        return view
    }

    override fun onResume() {
        super.onResume()
        // tabs are not needed for fewer than two pages
        if (adapter.count < 2 && activity is TabListener) {
            (activity as TabListener).hideTabs()
        }
    }
}
