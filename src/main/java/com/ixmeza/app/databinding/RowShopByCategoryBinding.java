/*
 * Gives typed access to the views of the row_shop_by_category layout, a TableRow holding two
 * category cells, each with an image, a text and a LinearLayout. The inflate overloads create the
 * row detached, attach it to a parent only on request, and pass it to bind. bind resolves all six
 * children by id and builds the holder only when each one is present. Otherwise it throws a
 * NullPointerException naming the first one that is absent.
 */
package com.ixmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.app.R;

/**
 * @noinspection ALL
 */
public final class RowShopByCategoryBinding implements ViewBinding {
  /**
   * The top view is a TableRow, so the row suits a TableLayout parent; bind casts to this type.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView categoryImage1;

  @NonNull
  public final ImageView categoryImage2;

  @NonNull
  public final TextView categoryText1;

  @NonNull
  public final TextView categoryText2;

  /**
   * The two cells are distinguished only by their suffix: image, text and layout ending in 1
   * belong together, and likewise for 2.
   */
  @NonNull
  public final LinearLayout tlayout1;

  @NonNull
  public final LinearLayout tlayout2;

  private RowShopByCategoryBinding(@NonNull TableRow rootView, @NonNull ImageView categoryImage1,
      @NonNull ImageView categoryImage2, @NonNull TextView categoryText1,
      @NonNull TextView categoryText2, @NonNull LinearLayout tlayout1,
      @NonNull LinearLayout tlayout2) {
    this.rootView = rootView;
    this.categoryImage1 = categoryImage1;
    this.categoryImage2 = categoryImage2;
    this.categoryText1 = categoryText1;
    this.categoryText2 = categoryText2;
    this.tlayout1 = tlayout1;
    this.tlayout2 = tlayout2;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShopByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShopByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding afterwards keeps root equal to the TableRow itself,
    // which the cast in bind relies on; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_shop_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShopByCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in field order, both images first and then both texts, so that order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.categoryImage1;
      ImageView categoryImage1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage1 == null) {
        break missingId;
      }

      id = R.id.categoryImage2;
      ImageView categoryImage2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage2 == null) {
        break missingId;
      }

      id = R.id.categoryText1;
      TextView categoryText1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryText1 == null) {
        break missingId;
      }

      id = R.id.categoryText2;
      TextView categoryText2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryText2 == null) {
        break missingId;
      }

      id = R.id.tlayout1;
      LinearLayout tlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tlayout1 == null) {
        break missingId;
      }

      id = R.id.tlayout2;
      LinearLayout tlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tlayout2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a TableRow.
      return new RowShopByCategoryBinding((TableRow) rootView, categoryImage1, categoryImage2,
          categoryText1, categoryText2, tlayout1, tlayout2);
    }
    // Converts the last id tried, which is the one not found, into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
