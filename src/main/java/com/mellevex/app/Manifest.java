package com.mellevex.app;

public final class Manifest {
    public static final class permission {
        /**
         * Prefixed with the app package so the name stays unique across installed apps.
         */
        public static final String MIPUSH_RECEIVE = "com.mellevex.app.permission.MIPUSH_RECEIVE";
    }
}
