package com.lantetra.raghavendraswamymatha;

import android.app.Application;

/**
 * Keeps the running application, so code without a context of its own can reach one.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
