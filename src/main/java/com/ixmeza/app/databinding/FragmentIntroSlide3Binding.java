/*
 * Binds the fragment_intro_slide3 layout, a ConstraintLayout root holding a continue button,
 * image, title and description, into one object of final fields. inflate creates the view tree and
 * hands it to bind. bind looks each child up by ID, stops at the first one not found, and
 * otherwise returns a holder whose getRoot() is the view to display.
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

public final class FragmentIntroSlide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView introDesc;

  @NonNull
  public final TextView introTitle;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout shippingSection;

  private FragmentIntroSlide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView image, @NonNull TextView introDesc,
      @NonNull TextView introTitle, @NonNull ConstraintLayout shippingSection) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.image = image;
    this.introDesc = introDesc;
    this.introTitle = introTitle;
    this.shippingSection = shippingSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroSlide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroSlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params. If
    // attachToParent is true while parent is null, the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_intro_slide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroSlide3Binding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed check jump to the error path. id holds the ID just searched,
    // starting with continueBtn, so the message names the first missing view.
    missingId: {
      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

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

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout shippingSection = (ConstraintLayout) rootView;

      return new FragmentIntroSlide3Binding((ConstraintLayout) rootView, continueBtn, image,
          introDesc, introTitle, shippingSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
