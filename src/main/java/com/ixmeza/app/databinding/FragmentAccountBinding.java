/*
 * Holds typed references to the views of the account screen: a ScrollView root and twelve
 * children, ten Buttons and two LinearLayouts. Callers get an instance from inflate, which
 * inflates the fragment_account layout and hands its root to bind, or they call bind on a view
 * that is already inflated. bind looks up each child by id in a fixed order. It either builds the
 * instance with all of them or throws on the first id it cannot find, so an instance never holds a
 * missing view.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. The hosting code uses this whole tree, not any one child, as the screen's
   * view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button accountInfoBtn;

  @NonNull
  public final Button earnPointsBtn;

  @NonNull
  public final Button earnPointsBtn2;

  @NonNull
  public final Button faqsBtn;

  @NonNull
  public final Button faqsBtn2;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final Button loyaltyPointsBtn;

  @NonNull
  public final LinearLayout notLoginLayout;

  @NonNull
  public final Button purchaseHistoryBtn;

  @NonNull
  public final Button signUpBtn;

  /**
   * Private, so bind is the only way to create an instance and every field has passed bind's null
   * check.
   */
  private FragmentAccountBinding(@NonNull ScrollView rootView, @NonNull Button accountInfoBtn,
      @NonNull Button earnPointsBtn, @NonNull Button earnPointsBtn2, @NonNull Button faqsBtn,
      @NonNull Button faqsBtn2, @NonNull Button loginBtn, @NonNull LinearLayout loginLayout,
      @NonNull Button logoutBtn, @NonNull Button loyaltyPointsBtn,
      @NonNull LinearLayout notLoginLayout, @NonNull Button purchaseHistoryBtn,
      @NonNull Button signUpBtn) {
    this.rootView = rootView;
    this.accountInfoBtn = accountInfoBtn;
    this.earnPointsBtn = earnPointsBtn;
    this.earnPointsBtn2 = earnPointsBtn2;
    this.faqsBtn = faqsBtn;
    this.faqsBtn2 = faqsBtn2;
    this.loginBtn = loginBtn;
    this.loginLayout = loginLayout;
    this.logoutBtn = logoutBtn;
    this.loyaltyPointsBtn = loyaltyPointsBtn;
    this.notLoginLayout = notLoginLayout;
    this.purchaseHistoryBtn = purchaseHistoryBtn;
    this.signUpBtn = signUpBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the layout root's layout params
    // against, so those params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches. Attaching is done by hand below, so bind
    // still receives the layout root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // A missing view breaks out of this labelled block to the throw below, and reaching the return
    // means all twelve were found. Because lookups run in this order, when several ids are absent
    // the message names the earliest one, e.g. accountInfoBtn before signUpBtn.
    missingId: {
      id = R.id.accountInfoBtn;
      // The result type comes from the declared variable. A view with this id that is not a Button
      // fails this assignment with ClassCastException rather than returning null.
      Button accountInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBtn == null) {
        break missingId;
      }

      id = R.id.earnPointsBtn;
      Button earnPointsBtn = ViewBindings.findChildViewById(rootView, id);
      if (earnPointsBtn == null) {
        break missingId;
      }

      id = R.id.earnPointsBtn2;
      Button earnPointsBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (earnPointsBtn2 == null) {
        break missingId;
      }

      id = R.id.faqsBtn;
      Button faqsBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqsBtn == null) {
        break missingId;
      }

      id = R.id.faqsBtn2;
      Button faqsBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (faqsBtn2 == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsBtn;
      Button loyaltyPointsBtn = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsBtn == null) {
        break missingId;
      }

      id = R.id.notLoginLayout;
      LinearLayout notLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLoginLayout == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryBtn;
      Button purchaseHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryBtn == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      Button signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      // The root is not looked up by id but cast. Any root that is not a ScrollView throws
      // ClassCastException even when every child was found.
      return new FragmentAccountBinding((ScrollView) rootView, accountInfoBtn, earnPointsBtn,
          earnPointsBtn2, faqsBtn, faqsBtn2, loginBtn, loginLayout, logoutBtn, loyaltyPointsBtn,
          notLoginLayout, purchaseHistoryBtn, signUpBtn);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // reads like "…:id/loginBtn" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
