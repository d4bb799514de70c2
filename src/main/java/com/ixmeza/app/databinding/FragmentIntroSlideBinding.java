/*
 * Gives typed access to the views of the fragment_intro_slide layout: an image, a title, a
 * description, a skip button and the ConstraintLayout root. Either inflate overload builds the
 * tree and passes it to bind. bind finds every child once and either returns the holder or throws
 * an exception naming the absent view.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class FragmentIntroSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView introDesc;

  @NonNull
  public final TextView introTitle;

  /**
   * Filled from the root cast rather than a lookup, so it always refers to the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout shippingSection;

  @NonNull
  public final Button skipBtn;

  private FragmentIntroSlideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView introDesc, @NonNull TextView introTitle,
      @NonNull ConstraintLayout shippingSection, @NonNull Button skipBtn) {
    this.rootView = rootView;
    this.image = image;
    this.introDesc = introDesc;
    this.introTitle = introTitle;
    this.shippingSection = shippingSection;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that fit the parent
    // without adding it. Adding is left to the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroSlideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, introDesc, introTitle, then skipBtn. Assigning id before each search is
    // what lets the code after the block report whichever lookup failed first.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.introDesc;
      TextView introDesc = ViewBindings.findChildViewById(rootView, id);
      if (introDesc == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      ConstraintLayout shippingSection = (ConstraintLayout) rootView;

      id = R.id.skipBtn;
      Button skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      return new FragmentIntroSlideBinding((ConstraintLayout) rootView, image, introDesc,
          introTitle, shippingSection, skipBtn);
    }
    // The resource name is resolved only on failure. A missing introTitle, for example, produces a
    // message ending in id/introTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
