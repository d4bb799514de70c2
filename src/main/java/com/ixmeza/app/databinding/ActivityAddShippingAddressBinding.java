/*
 * Binds the add-shipping-address form: a LinearLayout root holding a default-address check box,
 * three spinners, seven EditText inputs, a country TextView and a save button. inflate builds the
 * layout and hands it to bind. bind resolves all thirteen child views by id in the order the
 * fields are declared. The binding exists only when every lookup succeeds; otherwise bind throws,
 * naming the first missing id.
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

import cn.refactor.library.SmoothCheckBox;

import com.ixmeza.app.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ActivityAddShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic and infers SmoothCheckBox from the local variable's type. A view
   * with this id but of another class fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final SmoothCheckBox chkDefaultAddress;

  @NonNull
  public final MaterialSpinner cmbBarangay;

  @NonNull
  public final MaterialSpinner cmbCity;

  @NonNull
  public final MaterialSpinner cmbRegion;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText txtAddress1;

  @NonNull
  public final EditText txtAddress2;

  @NonNull
  public final EditText txtCompany;

  @NonNull
  public final EditText txtContactNumber;

  /**
   * txtCountry is typed TextView rather than EditText, unlike the other txt fields, so code using
   * it gets only TextView methods.
   */
  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPostCode;

  /**
   * Private; instances come only from bind, which passes every view after checking that it is
   * non-null.
   */
  private ActivityAddShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox chkDefaultAddress, @NonNull MaterialSpinner cmbBarangay,
      @NonNull MaterialSpinner cmbCity, @NonNull MaterialSpinner cmbRegion,
      @NonNull Button saveBtn, @NonNull EditText txtAddress1, @NonNull EditText txtAddress2,
      @NonNull EditText txtCompany, @NonNull EditText txtContactNumber, @NonNull TextView txtCountry,
      @NonNull EditText txtFirstName, @NonNull EditText txtLastName,
      @NonNull EditText txtPostCode) {
    this.rootView = rootView;
    this.chkDefaultAddress = chkDefaultAddress;
    this.cmbBarangay = cmbBarangay;
    this.cmbCity = cmbCity;
    this.cmbRegion = cmbRegion;
    this.saveBtn = saveBtn;
    this.txtAddress1 = txtAddress1;
    this.txtAddress2 = txtAddress2;
    this.txtCompany = txtCompany;
    this.txtContactNumber = txtContactNumber;
    this.txtCountry = txtCountry;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPostCode = txtPostCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so parent, if given, only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddShippingAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, and each null breaks out with id left at that view. A layout
    // missing both cmbCity and txtPostCode therefore reports cmbCity.
    missingId: {
      id = R.id.chkDefaultAddress;
      SmoothCheckBox chkDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (chkDefaultAddress == null) {
        break missingId;
      }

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

      id = R.id.cmbRegion;
      MaterialSpinner cmbRegion = ViewBindings.findChildViewById(rootView, id);
      if (cmbRegion == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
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

      id = R.id.txtCompany;
      EditText txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtContactNumber;
      EditText txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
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

      id = R.id.txtPostCode;
      EditText txtPostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPostCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddShippingAddressBinding((LinearLayout) rootView, chkDefaultAddress,
          cmbBarangay, cmbCity, cmbRegion, saveBtn, txtAddress1, txtAddress2, txtCompany,
          txtContactNumber, txtCountry, txtFirstName, txtLastName, txtPostCode);
    }
    // getResourceName turns the int id into its full resource name for the message. A
    // NullPointerException is what callers see when the layout and the binding do not match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
