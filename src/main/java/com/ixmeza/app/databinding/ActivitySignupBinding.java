/*
 * Binds the activity_signup layout, a ScrollView root with four MaterialSpinners, one Button, two
 * TextViews and ten EditTexts, each exposed as a public final field. inflate builds the view tree
 * and calls bind, and bind may also wrap a root inflated elsewhere. bind resolves the seventeen
 * children one by one in alphabetical field order and returns an instance only after all of them
 * are found, so every field of an instance is non-null. The first missing ID stops the search and
 * becomes the message of a NullPointerException.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Held with its ScrollView type, so getRoot returns it without a cast on the caller's side.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialSpinner cmbBarangay;

  @NonNull
  public final MaterialSpinner cmbCity;

  @NonNull
  public final MaterialSpinner cmbGender;

  @NonNull
  public final MaterialSpinner cmbRegion;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final EditText txtAddress1;

  @NonNull
  public final EditText txtAddress2;

  /**
   * Typed TextView, unlike the surrounding EditText fields, so only TextView methods are available
   * on it.
   */
  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final EditText txtConfirmPassword;

  @NonNull
  public final EditText txtContactNumber;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPostCode;

  /**
   * Also a TextView rather than an EditText.
   */
  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final EditText txtTin;

  /**
   * Private, so bind is the only way to create an instance. It stores its eighteen arguments
   * unchanged and performs no checks of its own.
   */
  private ActivitySignupBinding(@NonNull ScrollView rootView, @NonNull MaterialSpinner cmbBarangay,
      @NonNull MaterialSpinner cmbCity, @NonNull MaterialSpinner cmbGender,
      @NonNull MaterialSpinner cmbRegion, @NonNull Button submitBtn, @NonNull EditText txtAddress1,
      @NonNull EditText txtAddress2, @NonNull TextView txtBirthday,
      @NonNull EditText txtConfirmPassword, @NonNull EditText txtContactNumber,
      @NonNull EditText txtEmail, @NonNull EditText txtFirstName, @NonNull EditText txtLastName,
      @NonNull EditText txtPassword, @NonNull EditText txtPostCode, @NonNull TextView txtTerms,
      @NonNull EditText txtTin) {
    this.rootView = rootView;
    this.cmbBarangay = cmbBarangay;
    this.cmbCity = cmbCity;
    this.cmbGender = cmbGender;
    this.cmbRegion = cmbRegion;
    this.submitBtn = submitBtn;
    this.txtAddress1 = txtAddress1;
    this.txtAddress2 = txtAddress2;
    this.txtBirthday = txtBirthday;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtContactNumber = txtContactNumber;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtPostCode = txtPostCode;
    this.txtTerms = txtTerms;
    this.txtTin = txtTin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root gets no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. Attaching happens on the next lines, so the
    // returned root is the layout's own ScrollView, which bind then casts.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    // id must be updated before every lookup, because the code after this block reads it to name
    // the missing view. With only cmbRegion absent, the first three checks pass and the break
    // leaves id at R.id.cmbRegion.
    missingId: {
      id = R.id.cmbBarangay;
      MaterialSpinner cmbBarangay = ViewBindings.findChildViewById(rootView, id);
      if (cmbBarangay == null) {
        break missingId;
      }

      id = R.id.cmbCity;
      MaterialSpinner cmbCity = ViewBindings.findChildViewById(rootView, id);
      if (cmbCity == null) {
        break missingId;
      }

      id = R.id.cmbGender;
      MaterialSpinner cmbGender = ViewBindings.findChildViewById(rootView, id);
      if (cmbGender == null) {
        break missingId;
      }

      id = R.id.cmbRegion;
      MaterialSpinner cmbRegion = ViewBindings.findChildViewById(rootView, id);
      if (cmbRegion == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.txtAddress1;
      EditText txtAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress1 == null) {
        break missingId;
      }

      id = R.id.txtAddress2;
      EditText txtAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress2 == null) {
        break missingId;
      }

      id = R.id.txtBirthday;
      TextView txtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txtConfirmPassword;
      EditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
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

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPostCode;
      EditText txtPostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPostCode == null) {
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

      // Only reached once all seventeen children are found. The cast throws ClassCastException if
      // the root is not a ScrollView.
      return new ActivitySignupBinding((ScrollView) rootView, cmbBarangay, cmbCity, cmbGender,
          cmbRegion, submitBtn, txtAddress1, txtAddress2, txtBirthday, txtConfirmPassword,
          txtContactNumber, txtEmail, txtFirstName, txtLastName, txtPassword, txtPostCode, txtTerms,
          txtTin);
    }
    // Runs only after a break. getResourceName converts the stored ID into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
