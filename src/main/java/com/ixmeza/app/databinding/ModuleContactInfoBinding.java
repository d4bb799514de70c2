/*
 * Wraps the module_contact_info layout: a ConstraintLayout root with three LinearLayout rows and a
 * contact text view. inflate builds the tree and bind resolves all four children by ID. If all are
 * found it returns the holder; otherwise it throws with the resource name of the first absent one.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class ModuleContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three btn fields are typed LinearLayout, so they expose container views rather than Button
   * methods.
   */
  @NonNull
  public final LinearLayout btnAboutUs;

  @NonNull
  public final LinearLayout btnContactUs;

  @NonNull
  public final LinearLayout btnStoreLocations;

  @NonNull
  public final TextView txtContactInfo;

  private ModuleContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAboutUs, @NonNull LinearLayout btnContactUs,
      @NonNull LinearLayout btnStoreLocations, @NonNull TextView txtContactInfo) {
    this.rootView = rootView;
    this.btnAboutUs = btnAboutUs;
    this.btnContactUs = btnContactUs;
    this.btnStoreLocations = btnStoreLocations;
    this.txtContactInfo = txtContactInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done below when requested, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnAboutUs, btnContactUs, btnStoreLocations, then txtContactInfo. id is set
    // before each search so the error path knows which lookup failed.
    missingId: {
      id = R.id.btnAboutUs;
      LinearLayout btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      LinearLayout btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnStoreLocations;
      LinearLayout btnStoreLocations = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreLocations == null) {
        break missingId;
      }

      id = R.id.txtContactInfo;
      TextView txtContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtContactInfo == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a root of the wrong type
      // surfaces as ClassCastException rather than a missing-view error.
      return new ModuleContactInfoBinding((ConstraintLayout) rootView, btnAboutUs, btnContactUs,
          btnStoreLocations, txtContactInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
