/*
 * Holds typed references to the row_loyalty_summary layout, a LinearLayout root containing three
 * TextViews. Whether the tree comes from inflate or from the caller, bind resolves txtOrderId,
 * txtPoints and txtRemarks in that order. It builds the holder only when all three exist and
 * otherwise throws a NullPointerException with the missing id's resource name.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class RowLoyaltySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtRemarks;

  private RowLoyaltySummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOrderId,
      @NonNull TextView txtPoints, @NonNull TextView txtRemarks) {
    this.rootView = rootView;
    this.txtOrderId = txtOrderId;
    this.txtPoints = txtPoints;
    this.txtRemarks = txtRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoyaltySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoyaltySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters for that parent
    // without adding it. Parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.row_loyalty_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoyaltySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If txtOrderId and txtPoints are found but txtRemarks is not, id holds R.id.txtRemarks on
    // leaving the block.
    missingId: {
      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtRemarks;
      TextView txtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarks == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new RowLoyaltySummaryBinding((LinearLayout) rootView, txtOrderId, txtPoints,
          txtRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
