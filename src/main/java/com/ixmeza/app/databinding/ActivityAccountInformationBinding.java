/*
 * Holds typed references to the three buttons of the account-information layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * button by resource id in a fixed order. It either returns a filled binding or throws, naming the
 * first id it could not find.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ActivityAccountInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final Button personalInfoBtn;

  @NonNull
  public final Button shippingAddressBtn;

  /**
   * Private, so every instance comes from bind, after all three buttons have been found non-null.
   */
  private ActivityAccountInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePasswordBtn, @NonNull Button personalInfoBtn,
      @NonNull Button shippingAddressBtn) {
    this.rootView = rootView;
    this.changePasswordBtn = changePasswordBtn;
    this.personalInfoBtn = personalInfoBtn;
    this.shippingAddressBtn = shippingAddressBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so a given parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding that view's id. If both personalInfoBtn
    // and shippingAddressBtn are absent, the message names only personalInfoBtn.
    missingId: {
      id = R.id.changePasswordBtn;
      Button changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.personalInfoBtn;
      Button personalInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoBtn == null) {
        break missingId;
      }

      id = R.id.shippingAddressBtn;
      Button shippingAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressBtn == null) {
        break missingId;
      }

      return new ActivityAccountInformationBinding((LinearLayout) rootView, changePasswordBtn,
          personalInfoBtn, shippingAddressBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
