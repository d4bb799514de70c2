/*
 * Binds the activity_login layout, whose root is a ScrollView, to three Buttons, two EditTexts and
 * one TextView exposed as public final fields. Either inflate overload produces the tree and then
 * calls bind. bind may also be called on a root inflated elsewhere, as long as that root is a
 * ScrollView. Lookups run in field order and stop at the first missing child, which is the only ID
 * the resulting NullPointerException reports, even if several are absent.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept as ScrollView rather than View, so getRoot can return the concrete type without the
   * caller having to cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button connectWithFbBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final Button signUpBtn;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final EditText txtPassword;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button connectWithFbBtn,
      @NonNull Button loginBtn, @NonNull Button signUpBtn, @NonNull EditText txtEmail,
      @NonNull TextView txtForgotPassword, @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.connectWithFbBtn = connectWithFbBtn;
    this.loginBtn = loginBtn;
    this.signUpBtn = signUpBtn;
    this.txtEmail = txtEmail;
    this.txtForgotPassword = txtForgotPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connectWithFbBtn;
      Button connectWithFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectWithFbBtn == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      Button signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type raises
      // ClassCastException here, after all six children have already been found.
      return new ActivityLoginBinding((ScrollView) rootView, connectWithFbBtn, loginBtn, signUpBtn,
          txtEmail, txtForgotPassword, txtPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
