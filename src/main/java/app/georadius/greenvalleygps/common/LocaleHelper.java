package app.georadius.greenvalleygps.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LocaleHelper {

    /** A dialog without a title that shows the given layout. */
    public static Dialog getDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }
}
