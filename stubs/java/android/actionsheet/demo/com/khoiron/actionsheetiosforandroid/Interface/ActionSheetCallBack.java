// Stand-in for Actionsheet-android's ActionSheetCallBack (library not served here): told which
// item of the ActionSheet was tapped.
package android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.Interface;

public interface ActionSheetCallBack {
    void data(String data, int position);
}
