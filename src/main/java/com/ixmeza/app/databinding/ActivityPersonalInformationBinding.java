/*
 * Binds the activity_personal_information layout, a ScrollView root holding a CheckBox, a
 * MaterialSpinner, a Button, a TextView and five EditTexts. inflate builds the tree and hands the
 * root to bind. bind finds all nine children in a fixed order before calling the private
 * constructor, so an instance never exists with a missing view. If any child is absent, bind stops
 * at the first gap and throws a NullPointerException whose message carries that child's resource
 * name.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ActivityPersonalInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox chkSubscribe;

  @NonNull
  public final MaterialSpinner cmbGender;

  @NonNull
  public final Button saveAccountBtn;

  /**
   * Typed TextView, not EditText like the other txt fields, so code that reads or sets it is
   * limited to TextView methods.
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
  public final EditText txtTin;

  private ActivityPersonalInformationBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox chkSubscribe, @NonNull MaterialSpinner cmbGender,
      @NonNull Button saveAccountBtn, @NonNull TextView txtBirthday,
      @NonNull EditText txtContactNumber, @NonNull EditText txtEmail,
      @NonNull EditText txtFirstName, @NonNull EditText txtLastName, @NonNull EditText txtTin) {
    this.rootView = rootView;
    this.chkSubscribe = chkSubscribe;
    this.cmbGender = cmbGender;
    this.saveAccountBtn = saveAccountBtn;
    this.txtBirthday = txtBirthday;
    this.txtContactNumber = txtContactNumber;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtTin = txtTin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup is a typed assignment. A view that exists under the right ID but has another
      // class raises ClassCastException here instead of taking the missing-ID path.
      id = R.id.chkSubscribe;
      CheckBox chkSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (chkSubscribe == null) {
        break missingId;
      }

      id = R.id.cmbGender;
      MaterialSpinner cmbGender = ViewBindings.findChildViewById(rootView, id);
      if (cmbGender == null) {
        break missingId;
      }

      id = R.id.saveAccountBtn;
      Button saveAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAccountBtn == null) {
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

      id = R.id.txtTin;
      EditText txtTin = ViewBindings.findChildViewById(rootView, id);
      if (txtTin == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // The checks above run in the same order, so a missing txtEmail is reported before
      // txtFirstName is examined.
      return new ActivityPersonalInformationBinding((ScrollView) rootView, chkSubscribe, cmbGender,
          saveAccountBtn, txtBirthday, txtContactNumber, txtEmail, txtFirstName, txtLastName,
          txtTin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception is the only failure signal; bind returns neither a partial binding nor
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
