/*
 * Holds one constant, the name of a custom permission for this app.
 */
package com.mellevex.app;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.mellevex.app.permission.MIPUSH_RECEIVE";
    }
}
