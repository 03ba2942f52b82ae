package com.mellevex.app;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.fail;

/** Runs the tests against the shop server stand-in, the way the README's start does. */
public final class ShopRun {

    private static ShopServer server;

    /**
     * The stand-in, started once in each Robolectric sandbox; the JVM's proxy settings, which all
     * sandboxes share, send the app's plain-http requests to the calling sandbox's one.
     */
    public static synchronized ShopServer server() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets the app's pending work run for a while. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
