/*
 * Binds the cart screen layout: a LinearLayout root containing a RecyclerView, a ScrollView,
 * subtotal label and value text views, two checkout buttons and a no-data label. inflate creates
 * the view tree from the cart layout and defers to bind. bind finds the seven children by id in
 * declaration order and returns a binding only when all are present. Otherwise it throws with the
 * first missing id's resource name.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through the resource id cart_recycler_view, the one id in this binding that does not
   * match its field name.
   */
  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final ScrollView cartScrollView;

  @NonNull
  public final TextView cartSubtotalLabel;

  @NonNull
  public final TextView cartSubtotalValue;

  /**
   * Two separate checkout buttons are held. bind requires both, checking goToCheckoutBtn1 before
   * goToCheckoutBtn2.
   */
  @NonNull
  public final Button goToCheckoutBtn1;

  @NonNull
  public final Button goToCheckoutBtn2;

  @NonNull
  public final TextView noDataLabel;

  /**
   * Private; bind is the only caller, and it supplies all seven views already checked non-null.
   */
  private ActivityCartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cartRecyclerView, @NonNull ScrollView cartScrollView,
      @NonNull TextView cartSubtotalLabel, @NonNull TextView cartSubtotalValue,
      @NonNull Button goToCheckoutBtn1, @NonNull Button goToCheckoutBtn2,
      @NonNull TextView noDataLabel) {
    this.rootView = rootView;
    this.cartRecyclerView = cartRecyclerView;
    this.cartScrollView = cartScrollView;
    this.cartSubtotalLabel = cartSubtotalLabel;
    this.cartSubtotalValue = cartSubtotalValue;
    this.goToCheckoutBtn1 = goToCheckoutBtn1;
    this.goToCheckoutBtn2 = goToCheckoutBtn2;
    this.noDataLabel = noDataLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so parent, if given, only supplies layout params.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block acts as an early exit. For a layout lacking only noDataLabel, six lookups
    // succeed and the seventh breaks out with id equal to R.id.noDataLabel.
    missingId: {
      id = R.id.cart_recycler_view;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.cartScrollView;
      ScrollView cartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.cartSubtotalLabel;
      TextView cartSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.cartSubtotalValue;
      TextView cartSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (cartSubtotalValue == null) {
        break missingId;
      }

      id = R.id.goToCheckoutBtn1;
      Button goToCheckoutBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutBtn1 == null) {
        break missingId;
      }

      id = R.id.goToCheckoutBtn2;
      Button goToCheckoutBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutBtn2 == null) {
        break missingId;
      }

      id = R.id.noDataLabel;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout, matching getRoot's return
      // type.
      return new ActivityCartBinding((LinearLayout) rootView, cartRecyclerView, cartScrollView,
          cartSubtotalLabel, cartSubtotalValue, goToCheckoutBtn1, goToCheckoutBtn2, noDataLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
