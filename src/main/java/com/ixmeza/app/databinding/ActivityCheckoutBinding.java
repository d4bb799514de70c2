/*
 * Binds the activity_checkout layout to typed fields. inflate creates the view tree, optionally
 * attaches it to a parent, and passes its root to bind. bind looks up each required child by id in
 * a fixed order and hands all of them to the private constructor. bind can also be called directly
 * on a tree inflated elsewhere. A missing id stops binding with a NullPointerException naming that
 * id, so no partly filled instance is built. The object holds only view references and never
 * changes the views itself.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

/**
 * Holds typed references to 34 views of the activity_checkout layout. Instances exist only after
 * every one of them was found, so each public field is non-null for the binding's lifetime.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; it is not looked up by id itself and is
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyPromoCodeBtn;

  @NonNull
  public final Button backToCheckoutButton;

  /**
   * Declared as a RelativeLayout, not a Button, so only container and general View methods, such
   * as setting a click listener, are available on it.
   */
  @NonNull
  public final RelativeLayout btnConfirmOrder;

  @NonNull
  public final TextView btnTextConfirmOrder;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Button createShippingAddress;

  @NonNull
  public final RelativeLayout henrysPoints;

  @NonNull
  public final TextView henrysPointsTitle;

  @NonNull
  public final TextView henrysPointsValue;

  @NonNull
  public final TextView loyaltyRewardsLabel;

  @NonNull
  public final LinearLayout loyaltySection;

  @NonNull
  public final Button orderDetailsBtn;

  /**
   * Looked up under R.id.order_details_recycler_view, whose spelling differs from this field's
   * name, so searching the layout for the field name will not find its id.
   */
  @NonNull
  public final RecyclerView orderDetailsRecyclerView;

  @NonNull
  public final TextView orderErrorText;

  @NonNull
  public final ConstraintLayout orderOverviewSection;

  @NonNull
  public final TextView orderSummaryLabel;

  /**
   * Looked up under R.id.overview_recycler_view; like orderDetailsRecyclerView, its layout id uses
   * underscores, not the field's spelling.
   */
  @NonNull
  public final RecyclerView overviewRecyclerView;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final ConstraintLayout paymentMethodSection;

  @NonNull
  public final Button placeOrderBtn;

  @NonNull
  public final TextView promoCodeLabel;

  @NonNull
  public final LinearLayout promoCodeSection;

  @NonNull
  public final Button resetPromoCodeBtn;

  @NonNull
  public final TextView shippingAddressOverviewLabel;

  @NonNull
  public final TextView shippingAddressOverviewValue;

  @NonNull
  public final TextView shippingMethodLabel;

  @NonNull
  public final ConstraintLayout shippingMethodSection;

  @NonNull
  public final ConstraintLayout shippingSection;

  @NonNull
  public final TextView txtDeliveryInstructions;

  @NonNull
  public final TextView txtPaymentMethod;

  /**
   * The only EditText in this binding; every other text view here is a plain TextView without the
   * editable-input type.
   */
  @NonNull
  public final EditText txtPromoCode;

  @NonNull
  public final TextView txtShippingAddress;

  @NonNull
  public final TextView txtShippingMethod;

  @NonNull
  public final TextView txtUseRewardsPoints;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Sixteen
   * parameters are TextView and seven are Button, so swapping two same-typed arguments in bind
   * still compiles but points fields at the wrong views. The argument order in bind must match
   * this parameter list.
   */
  private ActivityCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyPromoCodeBtn, @NonNull Button backToCheckoutButton,
      @NonNull RelativeLayout btnConfirmOrder, @NonNull TextView btnTextConfirmOrder,
      @NonNull Button continueBtn,
      @NonNull Button createShippingAddress, @NonNull RelativeLayout henrysPoints,
      @NonNull TextView henrysPointsTitle, @NonNull TextView henrysPointsValue,
      @NonNull TextView loyaltyRewardsLabel, @NonNull LinearLayout loyaltySection,
      @NonNull Button orderDetailsBtn, @NonNull RecyclerView orderDetailsRecyclerView,
      @NonNull TextView orderErrorText, @NonNull ConstraintLayout orderOverviewSection, @NonNull TextView orderSummaryLabel,
      @NonNull RecyclerView overviewRecyclerView, @NonNull TextView paymentMethodLabel,
      @NonNull ConstraintLayout paymentMethodSection, @NonNull Button placeOrderBtn,
      @NonNull TextView promoCodeLabel, @NonNull LinearLayout promoCodeSection,
      @NonNull Button resetPromoCodeBtn, @NonNull TextView shippingAddressOverviewLabel,
      @NonNull TextView shippingAddressOverviewValue, @NonNull TextView shippingMethodLabel,
      @NonNull ConstraintLayout shippingMethodSection, @NonNull ConstraintLayout shippingSection,
      @NonNull TextView txtDeliveryInstructions, @NonNull TextView txtPaymentMethod,
      @NonNull EditText txtPromoCode, @NonNull TextView txtShippingAddress,
      @NonNull TextView txtShippingMethod, @NonNull TextView txtUseRewardsPoints) {
    this.rootView = rootView;
    this.applyPromoCodeBtn = applyPromoCodeBtn;
    this.backToCheckoutButton = backToCheckoutButton;
    this.btnConfirmOrder = btnConfirmOrder;
    this.btnTextConfirmOrder = btnTextConfirmOrder;
    this.continueBtn = continueBtn;
    this.createShippingAddress = createShippingAddress;
    this.henrysPoints = henrysPoints;
    this.henrysPointsTitle = henrysPointsTitle;
    this.henrysPointsValue = henrysPointsValue;
    this.loyaltyRewardsLabel = loyaltyRewardsLabel;
    this.loyaltySection = loyaltySection;
    this.orderDetailsBtn = orderDetailsBtn;
    this.orderDetailsRecyclerView = orderDetailsRecyclerView;
    this.orderErrorText = orderErrorText;
    this.orderOverviewSection = orderOverviewSection;
    this.orderSummaryLabel = orderSummaryLabel;
    this.overviewRecyclerView = overviewRecyclerView;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodSection = paymentMethodSection;
    this.placeOrderBtn = placeOrderBtn;
    this.promoCodeLabel = promoCodeLabel;
    this.promoCodeSection = promoCodeSection;
    this.resetPromoCodeBtn = resetPromoCodeBtn;
    this.shippingAddressOverviewLabel = shippingAddressOverviewLabel;
    this.shippingAddressOverviewValue = shippingAddressOverviewValue;
    this.shippingMethodLabel = shippingMethodLabel;
    this.shippingMethodSection = shippingMethodSection;
    this.shippingSection = shippingSection;
    this.txtDeliveryInstructions = txtDeliveryInstructions;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtPromoCode = txtPromoCode;
    this.txtShippingAddress = txtShippingAddress;
    this.txtShippingMethod = txtShippingMethod;
    this.txtUseRewardsPoints = txtUseRewardsPoints;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout. It returns the very instance
   * given to bind, so comparing it with that view by identity holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the tree stays detached. LayoutInflater then has no parent from which
   * to build layout params for the root, so the root's layout_width and layout_height are not
   * applied until some container adds it.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false. With a parent but
   * attachToParent false, the parent only supplies layout params for the root, and the tree stays
   * unattached.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on it returns the parent
    // rather than the new root. bind must receive the inflated root itself, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException before any lookup runs.
      parent.addView(root);
    }
    // If bind throws, a root added just above stays attached to parent even though the caller gets
    // no binding.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and contains all 34 ids. It throws
   * NullPointerException for the first absent id, or ClassCastException when a found view or the
   * root has another class than declared.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id goes into the error message.
    int id;
    // The labeled block lets each failed lookup jump past the success return to the error code
    // after the block. Because of this, the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. For example, if btnConfirmOrder is missing, id equals R.id.btnConfirmOrder, and the
      // two earlier lookups had succeeded.
      id = R.id.applyPromoCodeBtn;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view that
      // has this id but a different class throws ClassCastException here instead of being reported
      // as missing.
      Button applyPromoCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyPromoCodeBtn == null) {
        break missingId;
      }

      id = R.id.backToCheckoutButton;
      Button backToCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (backToCheckoutButton == null) {
        break missingId;
      }

      id = R.id.btnConfirmOrder;
      RelativeLayout btnConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.btnTextConfirmOrder;
      TextView btnTextConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTextConfirmOrder == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.createShippingAddress;
      Button createShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (createShippingAddress == null) {
        break missingId;
      }

      id = R.id.henrysPoints;
      RelativeLayout henrysPoints = ViewBindings.findChildViewById(rootView, id);
      if (henrysPoints == null) {
        break missingId;
      }

      id = R.id.henrysPointsTitle;
      TextView henrysPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (henrysPointsTitle == null) {
        break missingId;
      }

      id = R.id.henrysPointsValue;
      TextView henrysPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (henrysPointsValue == null) {
        break missingId;
      }

      id = R.id.loyaltyRewardsLabel;
      TextView loyaltyRewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardsLabel == null) {
        break missingId;
      }

      id = R.id.loyaltySection;
      LinearLayout loyaltySection = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySection == null) {
        break missingId;
      }

      id = R.id.orderDetailsBtn;
      Button orderDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBtn == null) {
        break missingId;
      }

      // The id uses underscores, unlike the camel-case ids around it; the local variable and field
      // still use camel case.
      id = R.id.order_details_recycler_view;
      RecyclerView orderDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.orderErrorText;
      TextView orderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (orderErrorText == null) {
        break missingId;
      }

      id = R.id.orderOverviewSection;
      ConstraintLayout orderOverviewSection = ViewBindings.findChildViewById(rootView, id);
      if (orderOverviewSection == null) {
        break missingId;
      }

      id = R.id.orderSummaryLabel;
      TextView orderSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryLabel == null) {
        break missingId;
      }

      id = R.id.overview_recycler_view;
      RecyclerView overviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (overviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabel;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.paymentMethodSection;
      ConstraintLayout paymentMethodSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSection == null) {
        break missingId;
      }

      id = R.id.placeOrderBtn;
      Button placeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderBtn == null) {
        break missingId;
      }

      id = R.id.promoCodeLabel;
      TextView promoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLabel == null) {
        break missingId;
      }

      id = R.id.promoCodeSection;
      LinearLayout promoCodeSection = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSection == null) {
        break missingId;
      }

      id = R.id.resetPromoCodeBtn;
      Button resetPromoCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPromoCodeBtn == null) {
        break missingId;
      }

      id = R.id.shippingAddressOverviewLabel;
      TextView shippingAddressOverviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressOverviewLabel == null) {
        break missingId;
      }

      id = R.id.shippingAddressOverviewValue;
      TextView shippingAddressOverviewValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressOverviewValue == null) {
        break missingId;
      }

      id = R.id.shippingMethodLabel;
      TextView shippingMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLabel == null) {
        break missingId;
      }

      id = R.id.shippingMethodSection;
      ConstraintLayout shippingMethodSection = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodSection == null) {
        break missingId;
      }

      id = R.id.shippingSection;
      ConstraintLayout shippingSection = ViewBindings.findChildViewById(rootView, id);
      if (shippingSection == null) {
        break missingId;
      }

      id = R.id.txtDeliveryInstructions;
      TextView txtDeliveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryInstructions == null) {
        break missingId;
      }

      id = R.id.txtPaymentMethod;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      // Cast to EditText, so a plain TextView under this id fails here, since TextView is
      // EditText's superclass and not a subclass.
      id = R.id.txtPromoCode;
      EditText txtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoCode == null) {
        break missingId;
      }

      id = R.id.txtShippingAddress;
      TextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingMethod;
      TextView txtShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingMethod == null) {
        break missingId;
      }

      // Last of the 34 lookups; only when it also finds its view does control reach the
      // constructor call below.
      id = R.id.txtUseRewardsPoints;
      TextView txtUseRewardsPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtUseRewardsPoints == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityCheckoutBinding((LinearLayout) rootView, applyPromoCodeBtn,
          backToCheckoutButton, btnConfirmOrder, btnTextConfirmOrder, continueBtn,
          createShippingAddress, henrysPoints, henrysPointsTitle, henrysPointsValue,
          loyaltyRewardsLabel, loyaltySection, orderDetailsBtn, orderDetailsRecyclerView,
          orderErrorText, orderOverviewSection, orderSummaryLabel, overviewRecyclerView, paymentMethodLabel,
          paymentMethodSection, placeOrderBtn, promoCodeLabel, promoCodeSection, resetPromoCodeBtn,
          shippingAddressOverviewLabel, shippingAddressOverviewValue, shippingMethodLabel,
          shippingMethodSection, shippingSection, txtDeliveryInstructions, txtPaymentMethod,
          txtPromoCode, txtShippingAddress, txtShippingMethod, txtUseRewardsPoints);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry. A missing
    // txtUseRewardsPoints, for example, yields a name ending in id/txtUseRewardsPoints, so the
    // message names the view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. The caller receives no binding object
    // at all in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
