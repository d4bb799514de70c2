/*
 * Gives typed access to the activity_purchase_history layout: a LinearLayout root with a no-data
 * label and the purchase history RecyclerView. Both inflate overloads end in bind, which finds the
 * two children by id in a fixed order. It constructs the binding only if both exist, and otherwise
 * throws a NullPointerException naming the first missing resource.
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

public final class ActivityPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final RecyclerView purchaseHistoryRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked both views for null.
   */
  private ActivityPurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noDataLabel, @NonNull RecyclerView purchaseHistoryRecyclerView) {
    this.rootView = rootView;
    this.noDataLabel = noDataLabel;
    this.purchaseHistoryRecyclerView = purchaseHistoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If noDataLabel is absent, the break fires before purchase_history_recycler_view is searched,
    // so only the first absent id is ever reported.
    missingId: {
      id = R.id.noDataLabel;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.purchase_history_recycler_view;
      RecyclerView purchaseHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityPurchaseHistoryBinding((LinearLayout) rootView, noDataLabel,
          purchaseHistoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
