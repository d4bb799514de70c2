/*
 * Gives typed access to the views of the row_shipping_address layout: delete and edit buttons, a
 * radio button, and texts for the default-address status, the address and the name. The inflate
 * overloads create the view unattached, optionally add it to a parent, and pass it to bind.
 * Callers may also call bind directly on an inflated root. bind checks the six children in a fixed
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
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
public final class RowShippingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteShippingAddressBtn;

  @NonNull
  public final Button editShippingAddressBtn;

  /**
   * The radio button belongs to this row's own view tree only; bind does not link it to radio
   * buttons in other rows.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView statusDefaultAddress;

  @NonNull
  public final TextView txtShippingAddress;

  @NonNull
  public final TextView txtShippingName;

  private RowShippingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteShippingAddressBtn, @NonNull Button editShippingAddressBtn,
      @NonNull RadioButton radioButton, @NonNull TextView statusDefaultAddress,
      @NonNull TextView txtShippingAddress, @NonNull TextView txtShippingName) {
    this.rootView = rootView;
    this.deleteShippingAddressBtn = deleteShippingAddressBtn;
    this.editShippingAddressBtn = editShippingAddressBtn;
    this.radioButton = radioButton;
    this.statusDefaultAddress = statusDefaultAddress;
    this.txtShippingAddress = txtShippingAddress;
    this.txtShippingName = txtShippingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the view handed to bind is the row's top view
    // and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the child that could not be found.
    missingId: {
      id = R.id.deleteShippingAddressBtn;
      Button deleteShippingAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteShippingAddressBtn == null) {
        break missingId;
      }

      id = R.id.editShippingAddressBtn;
      Button editShippingAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (editShippingAddressBtn == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.statusDefaultAddress;
      TextView statusDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (statusDefaultAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingAddress;
      TextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingName;
      TextView txtShippingName = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other top view type throws
      // ClassCastException.
      return new RowShippingAddressBinding((ConstraintLayout) rootView, deleteShippingAddressBtn,
          editShippingAddressBtn, radioButton, statusDefaultAddress, txtShippingAddress,
          txtShippingName);
    }
    // Resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
