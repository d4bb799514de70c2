/*
 * Collects the views of the module_header layout, a ConstraintLayout root with cart and help image
 * buttons, a logo, a search text field and a cart badge. inflate creates the layout and bind looks
 * up each of the five children once. bind returns the holder or throws naming the first missing
 * ID, and callers use the fields and getRoot().
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cartBtn;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final EditText headerSearchText;

  @NonNull
  public final ImageButton helpBtn;

  /**
   * Filled from R.id.home_cart_badge, so the field name and the layout ID differ in form. Renaming
   * the ID in the layout changes the constant used in bind.
   */
  @NonNull
  public final TextView homeCartBadge;

  private ModuleHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton cartBtn,
      @NonNull ImageView headerLogo, @NonNull EditText headerSearchText,
      @NonNull ImageButton helpBtn, @NonNull TextView homeCartBadge) {
    this.rootView = rootView;
    this.cartBtn = cartBtn;
    this.headerLogo = headerLogo;
    this.headerSearchText = headerSearchText;
    this.helpBtn = helpBtn;
    this.homeCartBadge = homeCartBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so parent only shapes layout params. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.module_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order: cartBtn, headerLogo, headerSearchText, helpBtn, home_cart_badge. Each
    // one sets id first, so the first lookup to fail decides the error message.
    missingId: {
      id = R.id.cartBtn;
      ImageButton cartBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBtn == null) {
        break missingId;
      }

      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.headerSearchText;
      EditText headerSearchText = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchText == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      ImageButton helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.home_cart_badge;
      TextView homeCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (homeCartBadge == null) {
        break missingId;
      }

      return new ModuleHeaderBinding((ConstraintLayout) rootView, cartBtn, headerLogo,
          headerSearchText, helpBtn, homeCartBadge);
    }
    // The name comes from the resources of the view being bound, for example ending in
    // id/home_cart_badge when the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
