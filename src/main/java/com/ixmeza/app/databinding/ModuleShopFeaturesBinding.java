/*
 * Holds typed references to the views of the module_shop_features layout, a LinearLayout root
 * containing a HorizontalScrollView, a LinearLayout and a TextView. Callers reach bind either
 * through inflate, which builds the tree first, or directly with an existing tree. bind resolves
 * the three children in a fixed order and throws a NullPointerException naming the first id it
 * cannot resolve.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleShopFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shopFeaturesContainer;

  @NonNull
  public final HorizontalScrollView shopFeaturesScrollView;

  @NonNull
  public final TextView shopFeaturesTitle;

  private ModuleShopFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopFeaturesContainer,
      @NonNull HorizontalScrollView shopFeaturesScrollView,
      @NonNull TextView shopFeaturesTitle) {
    this.rootView = rootView;
    this.shopFeaturesContainer = shopFeaturesContainer;
    this.shopFeaturesScrollView = shopFeaturesScrollView;
    this.shopFeaturesTitle = shopFeaturesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleShopFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleShopFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is used only for layout parameters. The explicit
    // addView is what joins the tree to parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_shop_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleShopFeaturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run container, scroll view, then title. If the first two resolve and the title does
    // not, id still holds R.id.shopFeaturesTitle when the block is left.
    missingId: {
      id = R.id.shopFeaturesContainer;
      LinearLayout shopFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.shopFeaturesScrollView;
      HorizontalScrollView shopFeaturesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shopFeaturesScrollView == null) {
        break missingId;
      }

      id = R.id.shopFeaturesTitle;
      TextView shopFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopFeaturesTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is any other type throws
      // ClassCastException here.
      return new ModuleShopFeaturesBinding((LinearLayout) rootView, shopFeaturesContainer,
          shopFeaturesScrollView, shopFeaturesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
