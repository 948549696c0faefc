/*
 * Wraps layout comic_viewer: a FrameLayout root holding the zoomable image view, the gif view and
 * the loading view. They are looked up once by id, so callers reach them as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import nightlock.peppercarrot.R;

/** View binding of layout comic_viewer. */
public final class ComicViewerBinding {
  private final FrameLayout rootView;

  public final SubsamplingScaleImageView imageView;

  public final ImageView gifView;

  public final ImageView loadingView;

  private ComicViewerBinding(FrameLayout rootView, SubsamplingScaleImageView imageView, ImageView gifView, ImageView loadingView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.gifView = gifView;
    this.loadingView = loadingView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ComicViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.comic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComicViewerBinding bind(View rootView) {
    // findViewById gives null for an id the layout lacks, and that null is stored as the field.
    return new ComicViewerBinding((FrameLayout) rootView, rootView.findViewById(R.id.image_view),
        rootView.findViewById(R.id.gif_view), rootView.findViewById(R.id.loading_view));
  }
}
