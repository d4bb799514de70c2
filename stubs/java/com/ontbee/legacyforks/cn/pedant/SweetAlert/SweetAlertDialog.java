// Stand-in for the ontbee legacy fork's SweetAlertDialog (fork not served here): the served
// cn.pedant.sweetalert:library:1.3 has the same API, so this only re-exposes its constructors and
// type constants under the fork's package; every call hands on to cn.pedant.SweetAlert.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public static final int ERROR_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
    public static final int SUCCESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE;
    public static final int WARNING_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE;
    public static final int PROGRESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
