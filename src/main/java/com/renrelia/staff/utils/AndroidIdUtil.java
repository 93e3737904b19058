/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver. The
 * result can be null.
 */
package com.renrelia.staff.utils;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
