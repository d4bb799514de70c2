/*
 * Holds typed references to the row_order_overview layout, a LinearLayout root with two TextViews.
 * inflate builds the tree and passes it to bind. bind finds both children by id and returns the
 * holder, or throws a NullPointerException naming the first child it could not find.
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

public final class RowOrderOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderOverviewTitle;

  @NonNull
  public final TextView orderOverviewValue;

  private RowOrderOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderOverviewTitle, @NonNull TextView orderOverviewValue) {
    this.rootView = rootView;
    this.orderOverviewTitle = orderOverviewTitle;
    this.orderOverviewValue = orderOverviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no layout parameters derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // orderOverviewTitle is resolved first, so when both children are missing the message names
    // R.id.orderOverviewTitle.
    missingId: {
      id = R.id.orderOverviewTitle;
      TextView orderOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderOverviewTitle == null) {
        break missingId;
      }

      id = R.id.orderOverviewValue;
      TextView orderOverviewValue = ViewBindings.findChildViewById(rootView, id);
      if (orderOverviewValue == null) {
        break missingId;
      }

      // The cast makes binding fail with ClassCastException for a root that is not a LinearLayout.
      return new RowOrderOverviewBinding((LinearLayout) rootView, orderOverviewTitle,
          orderOverviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
