/*
 * Holds typed references to the row_cart layout, whose ConstraintLayout root contains an
 * ImageView, three TextViews and two Buttons. inflate builds the tree and passes it to bind. bind
 * resolves the six children in order and, once all are found, also stores the root under the name
 * rowCategory. The first child that cannot be found ends binding with a NullPointerException that
 * names its id.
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

public final class RowCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final Button qtyBtn;

  /**
   * This is the same object as rootView and the value getRoot returns; it is not looked up as a
   * child.
   */
  @NonNull
  public final ConstraintLayout rowCategory;

  private RowCartBinding(@NonNull ConstraintLayout rootView, @NonNull Button deleteBtn,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull TextView productStatus, @NonNull Button qtyBtn,
      @NonNull ConstraintLayout rowCategory) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productStatus = productStatus;
    this.qtyBtn = qtyBtn;
    this.rowCategory = rowCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view joins parent only
    // through addView, and the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.row_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With six lookups, the value left in id tells which one failed. If deleteBtn through
    // productStatus resolve but qtyBtn does not, the exception reports R.id.qtyBtn.
    missingId: {
      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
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

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productStatus;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.qtyBtn;
      Button qtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (qtyBtn == null) {
        break missingId;
      }

      // rowCategory is taken from the root rather than searched for, so it exists whenever binding
      // succeeds and shares the root's ConstraintLayout cast requirement.
      ConstraintLayout rowCategory = (ConstraintLayout) rootView;

      return new RowCartBinding((ConstraintLayout) rootView, deleteBtn, productImage, productName,
          productPrice, productStatus, qtyBtn, rowCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
