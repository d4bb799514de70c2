/*
 * Gives typed access to the views of the activity_product layout: buttons, text views, a
 * SliderLayout with its PagerIndicator, nested ConstraintLayouts and a RecyclerView for related
 * products. Both inflate overloads end in bind, and a caller that already has an inflated root can
 * call bind directly. bind looks up twenty-six child views by id in a fixed order, and only when
 * every one is found does it pass them to the private constructor. The first missing id stops the
 * lookups and raises a NullPointerException that names that resource. getRoot returns the root
 * view that bind received.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.ixmeza.app.R;

/**
 * Every reference is final and set once by the constructor, so a binding always points at the one
 * view tree it was built from. To rebind a different tree, build a new instance.
 */
public final class ActivityProductBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is not found by id. It is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addOnBtn;

  @NonNull
  public final Button addToCartBtn1;

  @NonNull
  public final Button addToCartBtn2;

  @NonNull
  public final Button bundleBtn;

  /**
   * Filled from the id custom_indicator. Snake-case layout ids map to camel-case fields here, so
   * renaming the id in the layout also changes the R.id constant that bind uses.
   */
  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView highlightTitle;

  @NonNull
  public final ConstraintLayout highlightsLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final SliderLayout productSlider;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final ConstraintLayout qty2CartLayout;

  @NonNull
  public final Button qtyBtn1;

  @NonNull
  public final Button qtyBtn2;

  @NonNull
  public final ConstraintLayout qtyCartLayout;

  @NonNull
  public final RecyclerView relatedProductsRecyclerView;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final ConstraintLayout sliderContainer;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup. The Button
   * and TextView fields instead require a matching class.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtHighlights;

  @NonNull
  public final TextView txtInstallment;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSpecialPrice;

  /**
   * Private, so bind is the only way to build an instance, and bind checks every argument for null
   * before calling it.
   */
  private ActivityProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button addOnBtn,
      @NonNull Button addToCartBtn1, @NonNull Button addToCartBtn2, @NonNull Button bundleBtn,
      @NonNull PagerIndicator customIndicator, @NonNull ConstraintLayout detailsLayout,
      @NonNull TextView detailsTitle, @NonNull TextView highlightTitle,
      @NonNull ConstraintLayout highlightsLayout, @NonNull TextView productName,
      @NonNull SliderLayout productSlider, @NonNull TextView productStatus,
      @NonNull ConstraintLayout qty2CartLayout, @NonNull Button qtyBtn1, @NonNull Button qtyBtn2,
      @NonNull ConstraintLayout qtyCartLayout, @NonNull RecyclerView relatedProductsRecyclerView,
      @NonNull TextView relatedTitle, @NonNull ConstraintLayout sliderContainer,
      @NonNull View spacer, @NonNull TextView txtDetails, @NonNull TextView txtDiscount,
      @NonNull TextView txtHighlights, @NonNull TextView txtInstallment, @NonNull TextView txtPrice,
      @NonNull TextView txtSpecialPrice) {
    this.rootView = rootView;
    this.addOnBtn = addOnBtn;
    this.addToCartBtn1 = addToCartBtn1;
    this.addToCartBtn2 = addToCartBtn2;
    this.bundleBtn = bundleBtn;
    this.customIndicator = customIndicator;
    this.detailsLayout = detailsLayout;
    this.detailsTitle = detailsTitle;
    this.highlightTitle = highlightTitle;
    this.highlightsLayout = highlightsLayout;
    this.productName = productName;
    this.productSlider = productSlider;
    this.productStatus = productStatus;
    this.qty2CartLayout = qty2CartLayout;
    this.qtyBtn1 = qtyBtn1;
    this.qtyBtn2 = qtyBtn2;
    this.qtyCartLayout = qtyCartLayout;
    this.relatedProductsRecyclerView = relatedProductsRecyclerView;
    this.relatedTitle = relatedTitle;
    this.sliderContainer = sliderContainer;
    this.spacer = spacer;
    this.txtDetails = txtDetails;
    this.txtDiscount = txtDiscount;
    this.txtHighlights = txtHighlights;
    this.txtInstallment = txtInstallment;
    this.txtPrice = txtPrice;
    this.txtSpecialPrice = txtSpecialPrice;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the LayoutInflater cannot resolve the root element's layout_ attributes
   * against a container, and nothing is attached.
   */
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent produce the root's layout
    // params without attaching it. The explicit addView below then decides attachment, and the
    // root itself is always what gets bound.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree whose root is a ConstraintLayout and which contains all twenty-six ids can be
   * bound, not only one made by inflate. The lookups run in the order the fields are declared.
   */
  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return at its end and lands on the exception
    // below. That is the only way to reach that code.
    missingId: {
      id = R.id.addOnBtn;
      // findChildViewById returns null when no view with this id exists under rootView. If a view
      // exists but is not a Button, the assignment fails with ClassCastException instead of
      // reaching the break.
      Button addOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (addOnBtn == null) {
        break missingId;
      }

      id = R.id.addToCartBtn1;
      Button addToCartBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn1 == null) {
        break missingId;
      }

      id = R.id.addToCartBtn2;
      Button addToCartBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn2 == null) {
        break missingId;
      }

      id = R.id.bundleBtn;
      Button bundleBtn = ViewBindings.findChildViewById(rootView, id);
      if (bundleBtn == null) {
        break missingId;
      }

      // The id constant is custom_indicator, while the local variable and field are
      // customIndicator.
      id = R.id.custom_indicator;
      PagerIndicator customIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.highlightTitle;
      TextView highlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightTitle == null) {
        break missingId;
      }

      id = R.id.highlightsLayout;
      ConstraintLayout highlightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (highlightsLayout == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productSlider;
      SliderLayout productSlider = ViewBindings.findChildViewById(rootView, id);
      if (productSlider == null) {
        break missingId;
      }

      id = R.id.productStatus;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.qty2CartLayout;
      ConstraintLayout qty2CartLayout = ViewBindings.findChildViewById(rootView, id);
      if (qty2CartLayout == null) {
        break missingId;
      }

      id = R.id.qtyBtn1;
      Button qtyBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (qtyBtn1 == null) {
        break missingId;
      }

      id = R.id.qtyBtn2;
      Button qtyBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (qtyBtn2 == null) {
        break missingId;
      }

      id = R.id.qtyCartLayout;
      ConstraintLayout qtyCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyCartLayout == null) {
        break missingId;
      }

      // One more snake-case id, related_products_recycler_view, feeds the camel-case field
      // relatedProductsRecyclerView.
      id = R.id.related_products_recycler_view;
      RecyclerView relatedProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.relatedTitle;
      TextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.sliderContainer;
      ConstraintLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtHighlights;
      TextView txtHighlights = ViewBindings.findChildViewById(rootView, id);
      if (txtHighlights == null) {
        break missingId;
      }

      id = R.id.txtInstallment;
      TextView txtInstallment = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallment == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSpecialPrice;
      TextView txtSpecialPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialPrice == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityProductBinding((ConstraintLayout) rootView, addOnBtn, addToCartBtn1,
          addToCartBtn2, bundleBtn, customIndicator, detailsLayout, detailsTitle, highlightTitle,
          highlightsLayout, productName, productSlider, productStatus, qty2CartLayout, qtyBtn1,
          qtyBtn2, qtyCartLayout, relatedProductsRecyclerView, relatedTitle, sliderContainer,
          spacer, txtDetails, txtDiscount, txtHighlights, txtInstallment, txtPrice,
          txtSpecialPrice);
    }
    // id still holds the constant whose lookup failed. For example, if addToCartBtn2 is absent,
    // addOnBtn and addToCartBtn1 have already been found, id equals R.id.addToCartBtn2, and the
    // message ends with its full name in package:id/addToCartBtn2 form. Views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
