/*
 * Binds the activity_invoice layout: a LinearLayout root holding two RecyclerViews and three
 * TextViews, each looked up once and kept in a public final field. inflate produces the view tree
 * and delegates to bind. bind checks the five children in a fixed order and builds the object only
 * when every one was found. Because the constructor is private and bind is its only caller, each
 * field of an instance is non-null.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ActivityInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView orderListRecyclerView;

  @NonNull
  public final RecyclerView orderTotalsRecyclerView;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtPurchasedOn;

  @NonNull
  public final TextView txtStatus;

  private ActivityInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView orderListRecyclerView, @NonNull RecyclerView orderTotalsRecyclerView,
      @NonNull TextView txtOrderId, @NonNull TextView txtPurchasedOn, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.orderListRecyclerView = orderListRecyclerView;
    this.orderTotalsRecyclerView = orderTotalsRecyclerView;
    this.txtOrderId = txtOrderId;
    this.txtPurchasedOn = txtPurchasedOn;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here and the root is added afterwards, so bind always
    // receives the layout root itself; inflating with attaching on would hand back the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves the block, it still holds the ID
    // that was not found. For example, a layout lacking txtPurchasedOn passes the first two checks
    // and exits with id equal to R.id.txtPurchasedOn.
    missingId: {
      id = R.id.order_list_recycler_view;
      RecyclerView orderListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderListRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_totals_recycler_view;
      RecyclerView orderTotalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtPurchasedOn;
      TextView txtPurchasedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchasedOn == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityInvoiceBinding((LinearLayout) rootView, orderListRecyclerView,
          orderTotalsRecyclerView, txtOrderId, txtPurchasedOn, txtStatus);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // variable shares the label's name, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
