/*
 * Holds typed references to the row_payment_method layout, a ConstraintLayout root with two
 * TextViews, an ImageView and a RadioButton, plus the root again as rowCategory. inflate builds
 * the tree and delegates to bind. bind resolves the four children in order, takes rowCategory from
 * the root, and throws a NullPointerException naming the first child id that is absent.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class RowPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentInstallment;

  @NonNull
  public final ImageView paymentMethodImage;

  @NonNull
  public final TextView paymentMethodName;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Holds the same view as rootView, assigned in bind from the root itself.
   */
  @NonNull
  public final ConstraintLayout rowCategory;

  private RowPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentInstallment, @NonNull ImageView paymentMethodImage,
      @NonNull TextView paymentMethodName, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout rowCategory) {
    this.rootView = rootView;
    this.paymentInstallment = paymentInstallment;
    this.paymentMethodImage = paymentMethodImage;
    this.paymentMethodName = paymentMethodName;
    this.radioButton = radioButton;
    this.rowCategory = rowCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is what bind receives. Joining parent is done
    // by addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If paymentInstallment, paymentMethodImage and paymentMethodName are found but radioButton is
    // missing, id is R.id.radioButton on leaving the block and the message names it.
    missingId: {
      id = R.id.paymentInstallment;
      TextView paymentInstallment = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstallment == null) {
        break missingId;
      }

      id = R.id.paymentMethodImage;
      ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.paymentMethodName;
      TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      ConstraintLayout rowCategory = (ConstraintLayout) rootView;

      return new RowPaymentMethodBinding((ConstraintLayout) rootView, paymentInstallment,
          paymentMethodImage, paymentMethodName, radioButton, rowCategory);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
