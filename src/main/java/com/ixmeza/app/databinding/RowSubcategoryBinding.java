/*
 * Gives typed access to the image and name text of the row_subcategory layout, whose top view is a
 * ConstraintLayout also exposed as rowCategory. The inflate overloads and a direct bind call all
 * build the holder through bind. bind searches for the two children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

/**
 * @noinspection ALL
 */
public final class RowSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  /**
   * Holds the same ConstraintLayout as the root; bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rowCategory;

  private RowSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImage, @NonNull TextView categoryName,
      @NonNull ConstraintLayout rowCategory) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.rowCategory = rowCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand when asked, so bind gets the
    // row's own top view; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.row_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups can break out here, so id ends as either the image id or the name id.
    missingId: {
      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // No search is made for this field, so its absence can never be reported, but a top view
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rowCategory = (ConstraintLayout) rootView;

      return new RowSubcategoryBinding((ConstraintLayout) rootView, categoryImage, categoryName,
          rowCategory);
    }
    // Looks up the resource name of the id that was not found so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
