package com.renrelia.staff.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that a flow registers, so the flow can close them all at its end.
 */
public class AppManagerUtil {

    private static final AppManagerUtil instance = new AppManagerUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManagerUtil getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
