/*
 * Displays one comic page whose base link arrives through the newInstance arguments. onViewCreated
 * first loads the link plus ".jpg" as a bitmap into the zoomable image view. If that fails, a task
 * checks whether the ".gif" link is already known or reachable, then either loads the GIF into the
 * GIF view or shows a fallback drawable. The loading view starts animating in onViewCreated; the
 * GIF listener and the failure paths stop it, and taps on the page go to the host activity.
 */
package app.viewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.async.Async
import app.data.NetUtils
import app.data.PrefUtils
import app.databinding.ComicViewerBinding
import nightlock.peppercarrot.R
import nightlock.peppercarrot.activities.ComicViewerActivity

class ComicViewerFragment : Fragment() {

    private var _binding: ComicViewerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws because the
     * backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * Loaded on first use in onViewCreated, when the fragment is attached and context is non-null.
     */
    private val animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.combined_anim)
    }
    /**
     * Set in onCreate from the arguments; without them it stays unset and the first read in
     * onViewCreated throws, so instances must come from newInstance.
     */
    private lateinit var imgLink: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.imageView) {
            setOnClickListener { onImageClick(it) }
            // Gives the image view a white background only once its image is ready to draw.
            setOnImageEventListener(ReadyBackgroundListener(this))
        }
        // Tries the JPEG form of the link first: a base link "p/01" requests "p/01.jpg", and
        // onLoadFailed below falls back to "p/01.gif".
        Glide.with(this)
            .asBitmap()
            .load("$imgLink.jpg")
            .into(object : CustomViewTarget<SubsamplingScaleImageView, Bitmap>(binding.imageView) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.imageView.setImage(ImageSource.bitmap(resource))
                }

                override fun onResourceCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loadImageAsync("$imgLink.gif")
                }
            })

        binding.loadingView.startAnimation(animation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey(ARGS_COMIC_LINK)) {
            imgLink = requireArguments().getString(ARGS_COMIC_LINK)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ComicViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadImageAsync(gifUrl: String) {
        // Runs checkCachedGif through Async, then passes its Boolean result to onGifChecked, or
        // any thrown exception to onLoadError.
        Async.with(this)
            .task { checkCachedGif(gifUrl) }
            .onSuccess { onGifChecked(gifUrl, it as Boolean) }
            .onError { onLoadError(it) }
            .execute()
    }

    // remembers links that were found to exist, so they are only checked once
    private fun checkCachedGif(gifUrl: String): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val listGson = PrefUtils.getString(sharedPreferences, "tested_gif", "[]")
        val listString = PrefUtils.fromJson(listGson)!!
        // The list is stored as JSON under "tested_gif" and is empty when the key is absent; a
        // link already in it skips the network check.
        var containsLink = listString.contains(gifUrl)
        // Only reachable links are recorded, so an unreachable one is probed again on every call;
        // list ["a.gif"] plus a reachable "b.gif" is saved as ["a.gif","b.gif"].
        if (!containsLink && NetUtils.isReachable(gifUrl)) {
            with(sharedPreferences.edit()) {
                listString.add(gifUrl)
                putString("tested_gif", PrefUtils.toJson(listString))
                apply()
            }
            containsLink = true
        }
        return containsLink
    }

    private fun onGifChecked(gifUrl: String, containsLink: Boolean) {
        // load url if contains link
        if (!containsLink) {
            // No GIF either: stop the animation and leave the fallback drawable in the loading
            // view as the final state.
            clearLoadingState()
            binding.loadingView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.chikorita))
            return
        }

        // DATA caches the downloaded GIF bytes on disk; the listener stops or resets the loading
        // view when the request ends.
        Glide.with(this)
            .asGif()
            .load(gifUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.chikorita)
            )
            .listener(ImageLoadListener())
            .into(binding.gifView)
    }

    private fun onLoadError(e: Exception) {
        Log.e("crystal_ball", e.message.toString())
        clearLoadingState()
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.chikorita)
        binding.loadingView.setImageDrawable(drawable)
    }

    /**
     * Returns false so it can serve as RequestListener.onLoadFailed's result, letting Glide go on
     * with the target's own failure handling.
     */
    private fun clearLoadingState(): Boolean {
        binding.loadingView.clearAnimation()
        with(binding.loadingView) {
            // Forced to fully opaque, so the loading view, or the drawable put in it next, stays
            // visible.
            alpha = 1f
        }
        return false
    }

    /**
     * The host must be a ComicViewerActivity; any other activity makes the cast throw.
     */
    private fun onImageClick(it: View) {
        (activity as ComicViewerActivity).onPageClick()
    }

    class ReadyBackgroundListener(private val view: SubsamplingScaleImageView) :
        SubsamplingScaleImageView.DefaultOnImageEventListener() {
        override fun onReady() {
            super.onReady()
            view.setBackgroundColor(Color.WHITE)
        }
    }

    inner class ImageLoadListener : RequestListener<GifDrawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
            return clearLoadingState()
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            with(binding.loadingView) {
                clearAnimation()
                // Made transparent rather than hidden, so clearLoadingState can restore it through
                // alpha alone.
                alpha = 0f
            }
            // False lets Glide go on to put the GIF into gifView.
            return false
        }
    }

    companion object {

        private const val ARGS_COMIC_LINK = "link"

        /**
         * Stores the base link, without extension, under the key that onCreate reads.
         */
        fun newInstance(link: String): ComicViewerFragment {
            val fragment = ComicViewerFragment()
            val args = Bundle()
            args.putString(ARGS_COMIC_LINK, link)
            fragment.arguments = args
            return fragment
        }
    }
}
