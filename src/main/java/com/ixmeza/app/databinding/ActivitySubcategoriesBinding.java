/*
 * Binds the activity_subcategories layout to its single RecyclerView, held alongside the
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind throws a
 * NullPointerException naming subcategory_recycler_view if that child is absent, and otherwise
 * returns a fully populated instance.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ActivitySubcategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subcategoryRecyclerView;

  private ActivitySubcategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subcategoryRecyclerView) {
    this.rootView = rootView;
    this.subcategoryRecyclerView = subcategoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubcategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subcategories, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubcategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup so the failure path can name it; with one child, there
      // is only one name it can report.
      id = R.id.subcategory_recycler_view;
      RecyclerView subcategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryRecyclerView == null) {
        break missingId;
      }

      return new ActivitySubcategoriesBinding((LinearLayout) rootView, subcategoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
