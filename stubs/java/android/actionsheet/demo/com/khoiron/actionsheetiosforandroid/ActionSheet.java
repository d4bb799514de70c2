// Stand-in for Actionsheet-android's ActionSheet (library not served here): create() shows a dialog
// at the bottom of the screen with the title, one row per item and a cancel row; tapping an item
// closes it and calls the callback with the item and its position.
package android.actionsheet.demo.com.khoiron.actionsheetiosforandroid;

import android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.Interface.ActionSheetCallBack;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class ActionSheet {

    private final Context context;
    private final List<String> data;
    private String title = "";
    private String cancelTitle = "Cancel";
    private int colorTitle = Color.GRAY;
    private int colorTitleCancel = Color.BLUE;
    private int colorData = Color.BLUE;

    public ActionSheet(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public ActionSheet setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheet setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
        return this;
    }

    public ActionSheet setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
        return this;
    }

    public ActionSheet setColorTitleCancel(int colorTitleCancel) {
        this.colorTitleCancel = colorTitleCancel;
        return this;
    }

    public ActionSheet setColorData(int colorData) {
        this.colorData = colorData;
        return this;
    }

    public void create(ActionSheetCallBack actionSheetCallBack) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(row(title, colorTitle, 14));
        for (int i = 0; i < data.size(); i++) {
            TextView item = row(data.get(i), colorData, 18);
            final int position = i;
            item.setOnClickListener(v -> {
                dialog.dismiss();
                actionSheetCallBack.data(data.get(position), position);
            });
            layout.addView(item);
        }
        TextView cancel = row(cancelTitle, colorTitleCancel, 18);
        cancel.setOnClickListener(v -> dialog.dismiss());
        layout.addView(cancel);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        dialog.setContentView(scrollView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView row(String text, int color, int textSizeSp) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(textSizeSp);
        row.setGravity(Gravity.CENTER);
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
