/*
 * Holds typed references to the row_brands layout, a LinearLayout root with a TextView and a
 * CheckBox. Every path ends in bind, which finds both children by id and builds the holder, or
 * throws a NullPointerException naming the first child it could not find.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class RowBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final CheckBox chkBrandId;

  private RowBrandsBinding(@NonNull LinearLayout rootView, @NonNull TextView brandName,
      @NonNull CheckBox chkBrandId) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.chkBrandId = chkBrandId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row. With no parent, the inflater has no container from which to derive
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run brandName, then chkBrandId. A missing brandName stops the search at once, so the
    // message never reports both ids.
    missingId: {
      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.chkBrandId;
      CheckBox chkBrandId = ViewBindings.findChildViewById(rootView, id);
      if (chkBrandId == null) {
        break missingId;
      }

      return new RowBrandsBinding((LinearLayout) rootView, brandName, chkBrandId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
