// Stand-in for SmoothCheckBox (library not served here): a plain CheckBox, checked state read and
// set through isChecked/setChecked.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SmoothCheckBox extends CheckBox {

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
