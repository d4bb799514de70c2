/*
 * Binds the activity_loyalty_points_summary layout, exposing its RecyclerView and the TextView
 * under the noDataLabel ID. inflate builds the tree from the layout and passes its root to bind.
 * bind requires both children and a LinearLayout root before it returns an instance, so both
 * fields are non-null in any instance.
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

public final class ActivityLoyaltyPointsSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView loyaltySummaryRecyclerView;

  @NonNull
  public final TextView noDataLabel;

  private ActivityLoyaltyPointsSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView loyaltySummaryRecyclerView, @NonNull TextView noDataLabel) {
    this.rootView = rootView;
    this.loyaltySummaryRecyclerView = loyaltySummaryRecyclerView;
    this.noDataLabel = noDataLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and no attaching.
   */
  @NonNull
  public static ActivityLoyaltyPointsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyPointsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loyalty_points_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyPointsSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first, so a layout missing both children reports
      // loyalty_summary_recycler_view, not noDataLabel.
      id = R.id.loyalty_summary_recycler_view;
      RecyclerView loyaltySummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySummaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataLabel;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      return new ActivityLoyaltyPointsSummaryBinding((LinearLayout) rootView,
          loyaltySummaryRecyclerView, noDataLabel);
    }
    // Reached only through a break, when id still holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
