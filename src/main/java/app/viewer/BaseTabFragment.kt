/*
 * Gives pager fragments a ComicPagerBinding that exists only from onCreateView to onDestroyView.
 * It also links the pager to the host's tabs while the fragment is resumed: onResume attaches the
 * host TabListener's tab layout, and onPause hides the tabs.
 */
package app.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ComicPagerBinding
import nightlock.peppercarrot.TabListener

abstract class BaseTabFragment : Fragment() {

    private var _binding: ComicPagerBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView span throws, because the backing
     * field is null then.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ComicPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (activity is TabListener) {
            val listener = activity as TabListener
            listener.tabLayout.setupWithViewPager(binding.viewPager, true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (activity is TabListener) {
            val listener = activity as TabListener
            listener.hideTabs()
        }
    }

}
