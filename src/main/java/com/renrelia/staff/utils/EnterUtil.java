package com.renrelia.staff.utils;

import android.content.Context;

public class EnterUtil {

    /**
     * True for a mainland mobile number (11 digits starting with 1); otherwise a toast says what is wrong.
     */
    public static boolean checkPhone(Context context, String phone) {
        if (phone.length() == 0) {
            TostUtil.showShortXm(context, "请输入手机号");
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            TostUtil.showShortXm(context, "手机号格式不正确");
            return false;
        }
        return true;
    }
}
