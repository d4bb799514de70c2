/*
 * Holds typed references to the views of the module_shop_by_category layout, a LinearLayout root
 * with a TableLayout and a TextView. Both inflate overloads build the tree and pass it to bind,
 * which also serves trees built elsewhere. bind looks up each child by id and builds the holder
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleShopByCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout shopByCategoryTable;

  @NonNull
  public final TextView shopFeaturesTitle;

  private ModuleShopByCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout shopByCategoryTable, @NonNull TextView shopFeaturesTitle) {
    this.rootView = rootView;
    this.shopByCategoryTable = shopByCategoryTable;
    this.shopFeaturesTitle = shopFeaturesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleShopByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleShopByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater give the root matching layout parameters. Attaching
    // happens in the addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_shop_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleShopByCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so if the table is found but the title is not, the
    // message names R.id.shopFeaturesTitle.
    missingId: {
      id = R.id.shopByCategoryTable;
      TableLayout shopByCategoryTable = ViewBindings.findChildViewById(rootView, id);
      if (shopByCategoryTable == null) {
        break missingId;
      }

      id = R.id.shopFeaturesTitle;
      TextView shopFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopFeaturesTitle == null) {
        break missingId;
      }

      return new ModuleShopByCategoryBinding((LinearLayout) rootView, shopByCategoryTable,
          shopFeaturesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
