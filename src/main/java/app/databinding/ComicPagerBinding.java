/*
 * Wraps layout comic_pager, whose root is itself the ViewPager, so rootView and viewPager always
 * point to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import nightlock.peppercarrot.R;

/** View binding of layout comic_pager. */
public final class ComicPagerBinding {
  private final ViewPager rootView;

  public final ViewPager viewPager;

  private ComicPagerBinding(ViewPager rootView, ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  public ViewPager getRoot() {
    return rootView;
  }

  public static ComicPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root rather than the parent is returned and bound. The parent only
    // supplies layout params, and attaching is done by hand.
    View root = inflater.inflate(R.layout.comic_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComicPagerBinding bind(View rootView) {
    ViewPager viewPager = (ViewPager) rootView;
    return new ComicPagerBinding(viewPager, viewPager);
  }
}
