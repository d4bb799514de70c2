/*
 * Holds typed references to the views of the fragment_intro_slide2 layout, whose root is a
 * ConstraintLayout, so callers reach the image, title, description and skip button without
 * repeated lookups. Both inflate overloads end in bind, which resolves each child by ID once,
 * stops at the first one that is absent, and otherwise builds a holder of final fields. Callers
 * read those fields and add getRoot() to whatever displays the slide.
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

public final class FragmentIntroSlide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView introDesc;

  @NonNull
  public final TextView introTitle;

  /**
   * Not a separate child: bind casts the root itself into this field, so shippingSection and
   * getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout shippingSection;

  @NonNull
  public final Button skipBtn;

  private FragmentIntroSlide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView introDesc, @NonNull TextView introTitle,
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
  public static FragmentIntroSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params while attaching stays
    // false. Attaching happens below instead, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_intro_slide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroSlide2Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves the ID of the first
    // missing view for the message below. The order checked is image, introDesc, introTitle, then
    // skipBtn.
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

      return new FragmentIntroSlide2Binding((ConstraintLayout) rootView, image, introDesc,
          introTitle, shippingSection, skipBtn);
    }
    // getResourceName gives the full package:type/entry form, so a missing skip button yields a
    // message ending in id/skipBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
