/*
 * Holds typed references to the views of the activity_inapp_browser layout, so callers avoid
 * repeated ID lookups. Callers get an instance from either inflate overload, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up inAppPb, inAppWebView and the toolbar view in that order. It throws a
 * NullPointerException naming the first ID it cannot find. The toolbar view is wrapped in its own
 * ModuleBrowserToolbarBinding, so callers reach its child views through the toolbar field.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ActivityInappBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar inAppPb;

  @NonNull
  public final WebView inAppWebView;

  /**
   * Holds the result of ModuleBrowserToolbarBinding.bind on the view found under R.id.toolbar, not
   * the raw view.
   */
  @NonNull
  public final ModuleBrowserToolbarBinding toolbar;

  private ActivityInappBrowserBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar inAppPb,
      @NonNull WebView inAppWebView, @NonNull ModuleBrowserToolbarBinding toolbar) {
    this.rootView = rootView;
    this.inAppPb = inAppPb;
    this.inAppWebView = inAppWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInappBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInappBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_inapp_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInappBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inAppPb;
      ProgressBar inAppPb = ViewBindings.findChildViewById(rootView, id);
      if (inAppPb == null) {
        break missingId;
      }

      id = R.id.inAppWebView;
      WebView inAppWebView = ViewBindings.findChildViewById(rootView, id);
      if (inAppWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ModuleBrowserToolbarBinding binding_toolbar = ModuleBrowserToolbarBinding.bind(toolbar);

      return new ActivityInappBrowserBinding((LinearLayout) rootView, inAppPb, inAppWebView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
