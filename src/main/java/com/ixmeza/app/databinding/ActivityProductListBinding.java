/*
 * Gives typed access to the activity_product_list layout: a LinearLayout root holding a no-data
 * label and the product list RecyclerView. The inflate overloads funnel into bind, which finds
 * both children by id in order. It builds the binding only when both are present, and otherwise
 * throws a NullPointerException naming the first id that was missing.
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

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final RecyclerView productListRecyclerView;

  private ActivityProductListBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataLabel,
      @NonNull RecyclerView productListRecyclerView) {
    this.rootView = rootView;
    this.noDataLabel = noDataLabel;
    this.productListRecyclerView = productListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when attachToParent is true, added to parent
    // explicitly. So parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up noDataLabel first and then product_list_recycler_view, and stops at the first one
   * that is absent.
   */
  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.noDataLabel;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_view;
      RecyclerView productListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityProductListBinding((LinearLayout) rootView, noDataLabel,
          productListRecyclerView);
    }
    // id holds the failed constant. For instance, if only the RecyclerView is absent, the message
    // names product_list_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
