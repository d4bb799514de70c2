/*
 * Wraps the module_payment_method layout, a LinearLayout root around one RecyclerView for payment
 * methods. inflate builds the tree and bind finds the list by ID. bind returns the holder or
 * throws if the list is absent.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModulePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView paymentMethodsRecyclerView;

  private ModulePaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paymentMethodsRecyclerView) {
    this.rootView = rootView;
    this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePaymentMethodBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block. A failed lookup throws straight away
    // with the resource name of payment_methods_recycler_view.
    int id = R.id.payment_methods_recycler_view;
    RecyclerView paymentMethodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout happens after the lookup succeeds, so a root of another type throws
    // ClassCastException here.
    return new ModulePaymentMethodBinding((LinearLayout) rootView, paymentMethodsRecyclerView);
  }
}
