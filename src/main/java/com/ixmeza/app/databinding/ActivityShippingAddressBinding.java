/*
 * Gives typed access to the activity_shipping_address layout, whose LinearLayout root holds a
 * single RecyclerView for shipping addresses. The inflate overloads produce the root and call
 * bind. bind constructs the binding if shipping_address_recycler_view is found under that root,
 * and otherwise throws a NullPointerException naming that id.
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

public final class ActivityShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shippingAddressRecyclerView;

  private ActivityShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shippingAddressRecyclerView) {
    this.rootView = rootView;
    this.shippingAddressRecyclerView = shippingAddressRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the root is added to it by
    // hand.
    View root = inflater.inflate(R.layout.activity_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, a missing RecyclerView is the only way to reach the exception below.
    missingId: {
      id = R.id.shipping_address_recycler_view;
      RecyclerView shippingAddressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityShippingAddressBinding((LinearLayout) rootView,
          shippingAddressRecyclerView);
    }
    // Here id can only be R.id.shipping_address_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
