/*
 * Gives typed access to the activity_search layout: a LinearLayout root with a header, a no-data
 * label and the search result RecyclerView. The header is not kept as a raw view. bind finds it by
 * id and wraps it with ModuleHeaderBinding.bind before moving on. The lookups run in order, and
 * the first missing id raises a NullPointerException that names it. The inflate overloads produce
 * the root and delegate to bind.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of ModuleHeaderBinding.bind on the view with id header, not the view itself.
   */
  @NonNull
  public final ModuleHeaderBinding header;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ModuleHeaderBinding header,
      @NonNull TextView noDataLabel, @NonNull RecyclerView searchResultRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.noDataLabel = noDataLabel;
    this.searchResultRecyclerView = searchResultRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the root is added to it by hand
    // after an unattached inflate.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      // Found as a plain View, so any view class with id header passes the null check.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before noDataLabel is searched. If ModuleHeaderBinding.bind throws, the exception
      // leaves this method directly and never reaches the message built below.
      ModuleHeaderBinding binding_header = ModuleHeaderBinding.bind(header);

      id = R.id.noDataLabel;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.search_result_recycler_view;
      RecyclerView searchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      // Stores the nested binding_header rather than the raw header view. The cast requires a
      // LinearLayout root.
      return new ActivitySearchBinding((LinearLayout) rootView, binding_header, noDataLabel,
          searchResultRecyclerView);
    }
    // id names whichever of header, noDataLabel or search_result_recycler_view failed first. A
    // failure inside the nested bind never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
