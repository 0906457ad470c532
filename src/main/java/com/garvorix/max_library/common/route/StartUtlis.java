package com.garvorix.max_library.common.route;

import android.app.Application;

/**
 * Starts the SDK's screens from the application given to init.
 */
public class StartUtlis {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static RouteBuild build(Class<?> cls) {
        return new RouteBuild(application, cls);
    }
}
