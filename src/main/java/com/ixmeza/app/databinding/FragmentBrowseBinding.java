/*
 * Binds the browse screen: a LinearLayout root holding one RecyclerView with id
 * browse_recycler_view. inflate builds the view from fragment_browse and passes it to bind. bind
 * either returns the binding or throws NullPointerException naming the id it could not find.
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

public final class FragmentBrowseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView browseRecyclerView;

  private FragmentBrowseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView browseRecyclerView) {
    this.rootView = rootView;
    this.browseRecyclerView = browseRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here. Attaching happens by hand below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browse_recycler_view;
      RecyclerView browseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (browseRecyclerView == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so it must be a LinearLayout or this throws
      // ClassCastException.
      return new FragmentBrowseBinding((LinearLayout) rootView, browseRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
