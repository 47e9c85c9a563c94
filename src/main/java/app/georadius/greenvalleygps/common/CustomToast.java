/*
 * Shows short toasts, either with a given message or, for answers other than HTTP 200, with one
 * fixed server-error text.
 */
package app.georadius.greenvalleygps.common;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** For an answer whose HTTP code is not 200. */
    public static void showResponseCodeToast(Context context) {
        showToastMessage(context, "Server not responding. Please try again later.");
    }
}
