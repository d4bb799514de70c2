/*
 * Holds the back and forward image views of a browser toolbar layout whose root is an androidx
 * Toolbar. inflate creates module_browser_toolbar and bind finds the two children, so callers can
 * work with backButton and forwardButton directly and place getRoot() in their screen.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleBrowserToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Assigned from the root view cast to Toolbar, so it is the same object getRoot() returns.
   */
  @NonNull
  public final Toolbar browserToolbar;

  @NonNull
  public final ImageView forwardButton;

  private ModuleBrowserToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton,
      @NonNull Toolbar browserToolbar, @NonNull ImageView forwardButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.browserToolbar = browserToolbar;
    this.forwardButton = forwardButton;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_browser_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBrowserToolbarBinding bind(@NonNull View rootView) {
    int id;
    // backButton is checked before forwardButton. The root cast between them does not change id,
    // so a missing forwardButton is still reported by its own name.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      Toolbar browserToolbar = (Toolbar) rootView;

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      return new ModuleBrowserToolbarBinding((Toolbar) rootView, backButton, browserToolbar,
          forwardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
