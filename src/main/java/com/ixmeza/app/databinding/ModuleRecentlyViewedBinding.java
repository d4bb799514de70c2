/*
 * Holds the views of the module_recently_viewed layout: a LinearLayout root, a horizontal scroll
 * view, an inner LinearLayout container and a title. inflate creates the layout and bind resolves
 * the three children once. bind returns the holder or throws naming the first missing ID, and
 * callers use the container and getRoot().
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleRecentlyViewedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own ID, independently of recentlyViewedScrollView. bind does not check how
   * the two are nested.
   */
  @NonNull
  public final LinearLayout recentlyViewedContainer;

  @NonNull
  public final HorizontalScrollView recentlyViewedScrollView;

  @NonNull
  public final TextView shopFeaturesTitle;

  private ModuleRecentlyViewedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recentlyViewedContainer,
      @NonNull HorizontalScrollView recentlyViewedScrollView,
      @NonNull TextView shopFeaturesTitle) {
    this.rootView = rootView;
    this.recentlyViewedContainer = recentlyViewedContainer;
    this.recentlyViewedScrollView = recentlyViewedScrollView;
    this.shopFeaturesTitle = shopFeaturesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only supplies layout params. The addView branch below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRecentlyViewedBinding bind(@NonNull View rootView) {
    int id;
    // Order checked: recentlyViewedContainer, recentlyViewedScrollView, shopFeaturesTitle. Setting
    // id before each search lets the code after the block name the first view not found.
    missingId: {
      id = R.id.recentlyViewedContainer;
      LinearLayout recentlyViewedContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedContainer == null) {
        break missingId;
      }

      id = R.id.recentlyViewedScrollView;
      HorizontalScrollView recentlyViewedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedScrollView == null) {
        break missingId;
      }

      id = R.id.shopFeaturesTitle;
      TextView shopFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopFeaturesTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after all three lookups succeed.
      return new ModuleRecentlyViewedBinding((LinearLayout) rootView, recentlyViewedContainer,
          recentlyViewedScrollView, shopFeaturesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
