/*
 * Binds the activity_edit_shipping_address layout. inflate builds the tree and hands its root to
 * bind. bind finds 13 required child views by id and passes them to the private constructor; they
 * include a SmoothCheckBox and three MaterialSpinner views from external libraries. Binding stops
 * at the first missing id with a NullPointerException naming it, so every field of a returned
 * object is set. bind also accepts an already inflated tree whose root is a LinearLayout.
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

/**
 * Typed references to one inflated activity_edit_shipping_address tree; each field is final and
 * set once in the constructor.
 */
public final class ActivityEditShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from an external library, not android.widget. bind casts the found view to this exact
   * class, so the layout must declare this type or a subclass under chkDefaultAddress.
   */
  @NonNull
  public final SmoothCheckBox chkDefaultAddress;

  /**
   * One of three MaterialSpinner fields. bind checks them in the order barangay, city, region, so
   * if several are missing, the error names cmbBarangay.
   */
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
   * Typed as TextView, while the other text fields here are EditText; EditText-only methods need a
   * cast on this one.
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
   * Only bind calls this, once all 13 lookups have succeeded. Seven parameters are EditText and
   * three are MaterialSpinner, so the call in bind must keep this exact order, or same-typed
   * fields silently swap views.
   */
  private ActivityEditShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox chkDefaultAddress, @NonNull MaterialSpinner cmbBarangay,
      @NonNull MaterialSpinner cmbCity, @NonNull MaterialSpinner cmbRegion, @NonNull Button saveBtn,
      @NonNull EditText txtAddress1, @NonNull EditText txtAddress2, @NonNull EditText txtCompany,
      @NonNull EditText txtContactNumber, @NonNull TextView txtCountry,
      @NonNull EditText txtFirstName, @NonNull EditText txtLastName, @NonNull EditText txtPostCode) {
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

  /**
   * Returns the LinearLayout bind received; it is not looked up by id itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
   * The inflater itself never attaches, so bind gets the new root and not the parent.
   */
  @NonNull
  public static ActivityEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if a found view
   * or the root has another class than declared.
   */
  @NonNull
  public static ActivityEditShippingAddressBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id goes into the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id holding the view that was not found.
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

      // Reached only after all 13 lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityEditShippingAddressBinding((LinearLayout) rootView, chkDefaultAddress,
          cmbBarangay, cmbCity, cmbRegion, saveBtn, txtAddress1, txtAddress2, txtCompany,
          txtContactNumber, txtCountry, txtFirstName, txtLastName, txtPostCode);
    }
    // Resolves the numeric id to a name ending in, for example, id/txtPostCode, for the exception
    // message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
