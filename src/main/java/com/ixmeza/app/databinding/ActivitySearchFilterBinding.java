/*
 * Gives typed access to the activity_search_filter layout: a brands RecyclerView, done and reset
 * buttons, and minimum and maximum price labels with their EditText fields, all under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds all seven children by id in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

/**
 * The references are final, but the EditText contents and button listeners live on the views and
 * can change freely.
 */
public final class ActivitySearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandsRecyclerView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView maxPriceLabel;

  @NonNull
  public final TextView minPriceLabel;

  @NonNull
  public final Button resetBtn;

  /**
   * Typed as EditText, so the view with id txtMaxPrice must be an EditText or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText txtMaxPrice;

  @NonNull
  public final EditText txtMinPrice;

  /**
   * Private, so the only instances are those bind creates after all seven lookups succeed.
   */
  private ActivitySearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandsRecyclerView, @NonNull Button doneBtn,
      @NonNull TextView maxPriceLabel, @NonNull TextView minPriceLabel, @NonNull Button resetBtn,
      @NonNull EditText txtMaxPrice, @NonNull EditText txtMinPrice) {
    this.rootView = rootView;
    this.brandsRecyclerView = brandsRecyclerView;
    this.doneBtn = doneBtn;
    this.maxPriceLabel = maxPriceLabel;
    this.minPriceLabel = minPriceLabel;
    this.resetBtn = resetBtn;
    this.txtMaxPrice = txtMaxPrice;
    this.txtMinPrice = txtMinPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is brands_recycler_view, doneBtn, maxPriceLabel, minPriceLabel, resetBtn,
   * txtMaxPrice, txtMinPrice, and the search stops at the first absence.
   */
  @NonNull
  public static ActivitySearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id brands_recycler_view feeds the camel-case field brandsRecyclerView, so renaming the
      // id in the layout changes this constant.
      id = R.id.brands_recycler_view;
      RecyclerView brandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandsRecyclerView == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.maxPriceLabel;
      TextView maxPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceLabel == null) {
        break missingId;
      }

      id = R.id.minPriceLabel;
      TextView minPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (minPriceLabel == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.txtMaxPrice;
      // If a view with this id exists but is a plain TextView, the assignment throws
      // ClassCastException rather than taking the break.
      EditText txtMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxPrice == null) {
        break missingId;
      }

      id = R.id.txtMinPrice;
      EditText txtMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPrice == null) {
        break missingId;
      }

      // Reached only with all seven views non-null. The cast requires a LinearLayout root.
      return new ActivitySearchFilterBinding((LinearLayout) rootView, brandsRecyclerView, doneBtn,
          maxPriceLabel, minPriceLabel, resetBtn, txtMaxPrice, txtMinPrice);
    }
    // Example: with resetBtn absent, the first four lookups succeed, id equals R.id.resetBtn, and
    // neither EditText is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
