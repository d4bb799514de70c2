/*
 * Binds the module_loyalty layout, a LinearLayout root holding labels and a value for current
 * points, an editable custom-points field, and a RelativeLayout section with its label. inflate
 * builds the tree and bind resolves all six children by ID. bind returns the holder only if every
 * one is found; otherwise it throws with the first missing ID. Callers read or fill the fields and
 * display getRoot().
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleLoyaltyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPointsLabel;

  @NonNull
  public final TextView currentPointsValue;

  /**
   * The only editable view in this holder. The other text fields are plain TextViews.
   */
  @NonNull
  public final EditText customPoints;

  @NonNull
  public final TextView useAllPointsLabel;

  /**
   * A RelativeLayout container rather than a text view, so it exposes layout methods, not text.
   */
  @NonNull
  public final RelativeLayout useAllPointsSection;

  @NonNull
  public final TextView useCustomPointsLabel;

  private ModuleLoyaltyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPointsLabel, @NonNull TextView currentPointsValue,
      @NonNull EditText customPoints, @NonNull TextView useAllPointsLabel,
      @NonNull RelativeLayout useAllPointsSection, @NonNull TextView useCustomPointsLabel) {
    this.rootView = rootView;
    this.currentPointsLabel = currentPointsLabel;
    this.currentPointsValue = currentPointsValue;
    this.customPoints = customPoints;
    this.useAllPointsLabel = useAllPointsLabel;
    this.useAllPointsSection = useAllPointsSection;
    this.useCustomPointsLabel = useCustomPointsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view.
    // The addView branch below needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go currentPointsLabel, currentPointsValue, customPoints, useAllPointsLabel,
    // useAllPointsSection, useCustomPointsLabel. A break after any of them carries that lookup's
    // ID out of the block.
    missingId: {
      id = R.id.currentPointsLabel;
      TextView currentPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsLabel == null) {
        break missingId;
      }

      id = R.id.currentPointsValue;
      TextView currentPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsValue == null) {
        break missingId;
      }

      id = R.id.customPoints;
      EditText customPoints = ViewBindings.findChildViewById(rootView, id);
      if (customPoints == null) {
        break missingId;
      }

      id = R.id.useAllPointsLabel;
      TextView useAllPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (useAllPointsLabel == null) {
        break missingId;
      }

      id = R.id.useAllPointsSection;
      RelativeLayout useAllPointsSection = ViewBindings.findChildViewById(rootView, id);
      if (useAllPointsSection == null) {
        break missingId;
      }

      id = R.id.useCustomPointsLabel;
      TextView useCustomPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (useCustomPointsLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a different root
      // type fails here with ClassCastException.
      return new ModuleLoyaltyBinding((LinearLayout) rootView, currentPointsLabel,
          currentPointsValue, customPoints, useAllPointsLabel, useAllPointsSection,
          useCustomPointsLabel);
    }
    // Reached only through a break, when id still holds the failed lookup. A missing customPoints,
    // for instance, gives a message ending in id/customPoints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
