/*
 * Gives typed access to the views of the row_recently_viewed layout: an add-to-cart button, an
 * item image, discount, name, price and status texts, and two LinearLayout containers. Callers use
 * one of the inflate overloads, or call bind on a view that is already inflated. bind searches for
 * each child by id, and treats container as the top view itself. It builds the holder only when
 * every child is found, and otherwise throws a NullPointerException naming the first id it could
 * not resolve.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

/**
 * @noinspection ALL
 */
public final class RowRecentlyViewedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToCartBtn;

  /**
   * Holds the same object as the root, so changes to its layout or children affect the whole row.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView recentItemImage;

  @NonNull
  public final TextView recentProductDiscount;

  @NonNull
  public final TextView recentProductName;

  @NonNull
  public final TextView recentProductPrice;

  @NonNull
  public final TextView recentProductStatus;

  @NonNull
  public final LinearLayout subContainer;

  private RowRecentlyViewedBinding(@NonNull LinearLayout rootView, @NonNull Button addToCartBtn,
      @NonNull LinearLayout container, @NonNull ImageView recentItemImage,
      @NonNull TextView recentProductDiscount, @NonNull TextView recentProductName,
      @NonNull TextView recentProductPrice, @NonNull TextView recentProductStatus,
      @NonNull LinearLayout subContainer) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.container = container;
    this.recentItemImage = recentItemImage;
    this.recentProductDiscount = recentProductDiscount;
    this.recentProductName = recentProductName;
    this.recentProductPrice = recentProductPrice;
    this.recentProductStatus = recentProductStatus;
    this.subContainer = subContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the manual addView keeps root pointing at the
    // layout's top view rather than at the parent; a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.row_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecentlyViewedBinding bind(@NonNull View rootView) {
    int id;
    // Every search first records its id, so a break leaves the first unresolved id behind for the
    // message after the block.
    missingId: {
      id = R.id.addToCartBtn;
      Button addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root cast to LinearLayout, and the cast
      // throws if the top view has another type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recentItemImage;
      ImageView recentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (recentItemImage == null) {
        break missingId;
      }

      id = R.id.recentProductDiscount;
      TextView recentProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (recentProductDiscount == null) {
        break missingId;
      }

      id = R.id.recentProductName;
      TextView recentProductName = ViewBindings.findChildViewById(rootView, id);
      if (recentProductName == null) {
        break missingId;
      }

      id = R.id.recentProductPrice;
      TextView recentProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (recentProductPrice == null) {
        break missingId;
      }

      id = R.id.recentProductStatus;
      TextView recentProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (recentProductStatus == null) {
        break missingId;
      }

      id = R.id.subContainer;
      // subContainer must be a child with this id; only container reuses the root.
      LinearLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as container, so both fields share one
      // view.
      return new RowRecentlyViewedBinding((LinearLayout) rootView, addToCartBtn, container,
          recentItemImage, recentProductDiscount, recentProductName, recentProductPrice,
          recentProductStatus, subContainer);
    }
    // Maps the stored id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
