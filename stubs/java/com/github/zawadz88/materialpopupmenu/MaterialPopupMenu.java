// Stand-in for Material Popup Menu's MaterialPopupMenu (library not served here): show() opens an
// android.widget.PopupMenu at the anchor listing the item labels by section; tapping an item closes
// the menu and runs that item's callback. Java, so the anchor stays a platform type as the callers'
// findViewById results need.
package com.github.zawadz88.materialpopupmenu;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MaterialPopupMenu {

    private final List<Integer> itemSections = new ArrayList<>();
    private final List<Integer> itemLabels = new ArrayList<>();
    private final List<Function0<Unit>> itemCallbacks = new ArrayList<>();

    MaterialPopupMenu() {
    }

    void addItem(int section, int labelRes, Function0<Unit> callback) {
        itemSections.add(section);
        itemLabels.add(labelRes);
        itemCallbacks.add(callback);
    }

    public void show(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < itemLabels.size(); i++) {
            popup.getMenu().add(itemSections.get(i), i, i, itemLabels.get(i));
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            itemCallbacks.get(menuItem.getItemId()).invoke();
            return true;
        });
        popup.show();
    }
}
