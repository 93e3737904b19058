/*
 * Shows a message as a short toast. The call must come from a thread with a Looper, normally the
 * main thread.
 */
package com.renrelia.staff.utils;

import android.content.Context;
import android.widget.Toast;

public class TostUtil {

    public static void showShortXm(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
