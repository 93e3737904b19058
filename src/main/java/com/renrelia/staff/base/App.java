package com.renrelia.staff.base;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * The application: keeps the context for code that has none (Manager) and sets up the HTTP layer once.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkGo.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
