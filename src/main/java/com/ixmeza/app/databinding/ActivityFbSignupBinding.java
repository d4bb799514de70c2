/*
 * Binds the activity_fb_signup layout. inflate builds the tree and passes its root to bind. bind
 * looks up 9 required views by id: one MaterialSpinner, one Button, two TextView and five
 * EditText. It then gives them to the private constructor. Lookups run in a fixed order, and the
 * first missing id ends binding with a NullPointerException naming it, so a returned instance has
 * every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Final references to one inflated activity_fb_signup tree; instances come only from bind.
 */
public final class ActivityFbSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSpinner cmbGender;

  @NonNull
  public final Button submitBtn;

  /**
   * A TextView, not an EditText like the name, email, contact and txtTin fields, so it has no
   * EditText-specific methods without a cast.
   */
  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final EditText txtContactNumber;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final EditText txtTin;

  /**
   * Only bind calls this. Five EditText and two TextView parameters share types, so the call must
   * keep this order, or fields point at the wrong views without any error.
   */
  private ActivityFbSignupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSpinner cmbGender, @NonNull Button submitBtn, @NonNull TextView txtBirthday,
      @NonNull EditText txtContactNumber, @NonNull EditText txtEmail, @NonNull EditText txtFirstName,
      @NonNull EditText txtLastName, @NonNull TextView txtTerms, @NonNull EditText txtTin) {
    this.rootView = rootView;
    this.cmbGender = cmbGender;
    this.submitBtn = submitBtn;
    this.txtBirthday = txtBirthday;
    this.txtContactNumber = txtContactNumber;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtTerms = txtTerms;
    this.txtTin = txtTin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFbSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws. Inflation never
   * attaches by itself, so bind receives the new root; if bind then throws, an attached root stays
   * in parent.
   */
  @NonNull
  public static ActivityFbSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fb_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id, or ClassCastException when the root is
   * not a LinearLayout or a found view has another class.
   */
  @NonNull
  public static ActivityFbSignupBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id goes into the error message.
    int id;
    missingId: {
      // The gender spinner is checked first, so if it and any later view are both missing, the
      // exception names cmbGender.
      id = R.id.cmbGender;
      MaterialSpinner cmbGender = ViewBindings.findChildViewById(rootView, id);
      if (cmbGender == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.txtBirthday;
      TextView txtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txtContactNumber;
      EditText txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      EditText txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtTin;
      EditText txtTin = ViewBindings.findChildViewById(rootView, id);
      if (txtTin == null) {
        break missingId;
      }

      // Reached only after all 9 lookups succeed; the root cast fails with ClassCastException for
      // a non-LinearLayout root.
      return new ActivityFbSignupBinding((LinearLayout) rootView, cmbGender, submitBtn, txtBirthday,
          txtContactNumber, txtEmail, txtFirstName, txtLastName, txtTerms, txtTin);
    }
    // Converts the id left by the break into its resource name, so the message names, for example,
    // id/txtTin and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
