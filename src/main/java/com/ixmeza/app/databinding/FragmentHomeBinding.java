/*
 * Binds the home screen: a ScrollView root with an image slider, its pager indicator and four
 * included sections. Each section is exposed as its own nested binding rather than as a bare view.
 * bind finds each section's root by id and passes it to that section type's bind, so the section's
 * children are resolved in the same pass. Any id not found under the root, checked in the order
 * written, ends the lookup and throws NullPointerException naming that id. Both inflate overloads
 * inflate fragment_home and then go through bind.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.ixmeza.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ModuleContactInfoBinding contactInfoFrame;

  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final ModuleRecentlyViewedBinding recentlyViewedFrame;

  @NonNull
  public final ModuleShopByCategoryBinding shopByCategoryFrame;

  @NonNull
  public final ModuleShopFeaturesBinding shopFeaturesFrame;

  @NonNull
  public final SliderLayout slider;

  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull ModuleContactInfoBinding contactInfoFrame, @NonNull PagerIndicator customIndicator,
      @NonNull ModuleRecentlyViewedBinding recentlyViewedFrame,
      @NonNull ModuleShopByCategoryBinding shopByCategoryFrame,
      @NonNull ModuleShopFeaturesBinding shopFeaturesFrame, @NonNull SliderLayout slider) {
    this.rootView = rootView;
    this.contactInfoFrame = contactInfoFrame;
    this.customIndicator = customIndicator;
    this.recentlyViewedFrame = recentlyViewedFrame;
    this.shopByCategoryFrame = shopByCategoryFrame;
    this.shopFeaturesFrame = shopFeaturesFrame;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. The parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactInfoFrame;
      // For an included section the lookup returns a plain View, the root of the included layout.
      // It is only null-checked here, and its type is left to the nested bind.
      View contactInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoFrame == null) {
        break missingId;
      }
      // Runs before the next lookup, so a failure inside this nested bind surfaces ahead of any
      // later missing id in this method.
      ModuleContactInfoBinding binding_contactInfoFrame =
          ModuleContactInfoBinding.bind(contactInfoFrame);

      id = R.id.custom_indicator;
      // The type comes from the declared variable. If the view with this id is not a
      // PagerIndicator, the assignment throws ClassCastException.
      PagerIndicator customIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.recentlyViewedFrame;
      View recentlyViewedFrame = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedFrame == null) {
        break missingId;
      }
      ModuleRecentlyViewedBinding binding_recentlyViewedFrame =
          ModuleRecentlyViewedBinding.bind(recentlyViewedFrame);

      id = R.id.shopByCategoryFrame;
      View shopByCategoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (shopByCategoryFrame == null) {
        break missingId;
      }
      ModuleShopByCategoryBinding binding_shopByCategoryFrame =
          ModuleShopByCategoryBinding.bind(shopByCategoryFrame);

      id = R.id.shopFeaturesFrame;
      View shopFeaturesFrame = ViewBindings.findChildViewById(rootView, id);
      if (shopFeaturesFrame == null) {
        break missingId;
      }
      ModuleShopFeaturesBinding binding_shopFeaturesFrame =
          ModuleShopFeaturesBinding.bind(shopFeaturesFrame);

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The nested bindings are stored rather than the raw section views, so callers reach a
      // section's children through fields such as shopFeaturesFrame.
      return new FragmentHomeBinding((ScrollView) rootView, binding_contactInfoFrame,
          customIndicator, binding_recentlyViewedFrame, binding_shopByCategoryFrame,
          binding_shopFeaturesFrame, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
