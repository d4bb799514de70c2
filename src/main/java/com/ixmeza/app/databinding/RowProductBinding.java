/*
 * Gives typed access to the views of the row_product layout: an add-to-cart button, a product
 * image, name, status and installment texts, and two price texts. Both inflate overloads end in
 * bind, and bind can also be called directly on a root that is already inflated. bind looks up
 * each required child by id in a fixed order and builds an immutable holder from the results. If
 * any child is absent, construction stops with a NullPointerException naming that child's
 * resource.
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

/**
 * @noinspection ALL
 */
public final class RowProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToCartBtn;

  @NonNull
  public final TextView installment;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productStatus;

  /**
   * Refers to the same object as the root; bind casts the root view instead of searching for a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout rowCategory;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSpecialPrice;

  private RowProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button addToCartBtn,
      @NonNull TextView installment, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productStatus,
      @NonNull ConstraintLayout rowCategory, @NonNull TextView txtPrice,
      @NonNull TextView txtSpecialPrice) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.installment = installment;
    this.productImage = productImage;
    this.productName = productName;
    this.productStatus = productStatus;
    this.rowCategory = rowCategory;
    this.txtPrice = txtPrice;
    this.txtSpecialPrice = txtSpecialPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached, and no parent is available to supply its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added by hand only on request, so
    // root stays the layout's own top view, which bind expects. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.row_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id that
    // was not found; when several are absent, the order of these checks decides which one is
    // reported.
    missingId: {
      id = R.id.addToCartBtn;
      Button addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.installment;
      TextView installment = ViewBindings.findChildViewById(rootView, id);
      if (installment == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productStatus;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout rowCategory = (ConstraintLayout) rootView;

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSpecialPrice;
      TextView txtSpecialPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialPrice == null) {
        break missingId;
      }

      return new RowProductBinding((ConstraintLayout) rootView, addToCartBtn, installment,
          productImage, productName, productStatus, rowCategory, txtPrice, txtSpecialPrice);
    }
    // Turns the numeric id into its full resource name, so the message names the absent view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
