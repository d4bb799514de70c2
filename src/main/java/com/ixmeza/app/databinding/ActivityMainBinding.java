/*
 * Binds the activity_main layout: a LinearLayout root with an included header, a TabLayout and a
 * ViewPager. Callers get an instance from inflate or bind. bind resolves the children in the order
 * header, mainTabLayout, mainViewPager, and throws a NullPointerException with the resource name
 * of the first one missing. The header view is wrapped by ModuleHeaderBinding.bind, so the header
 * field is a nested binding rather than a view.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixmeza.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModuleHeaderBinding header;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final ViewPager mainViewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ModuleHeaderBinding header,
      @NonNull TabLayout mainTabLayout, @NonNull ViewPager mainViewPager) {
    this.rootView = rootView;
    this.header = header;
    this.mainTabLayout = mainTabLayout;
    this.mainViewPager = mainViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. Attaching, when requested, is done by hand so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // before mainTabLayout or mainViewPager is checked.
      ModuleHeaderBinding binding_header = ModuleHeaderBinding.bind(header);

      id = R.id.mainTabLayout;
      TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      // Only reached once all three lookups succeeded, so every argument is non-null.
      return new ActivityMainBinding((LinearLayout) rootView, binding_header, mainTabLayout,
          mainViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
