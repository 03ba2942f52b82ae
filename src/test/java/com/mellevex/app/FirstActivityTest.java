/*
 * Robolectric tests for FirstActivity's two loading dialogs: setup shows both, each closes at its
 * own delay, and destroying the activity early closes them and ends any thread started from its
 * classes. A custom runner installs FakeSleep so Thread.sleep in FirstActivity's nested classes
 * waits on the looper clock the tests advance, letting seconds of delay pass in milliseconds of
 * real time on a real thread. dialog() and collect() find a dialog by the text in its view tree.
 */
package com.mellevex.app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(FirstActivityTest.FakeSleepRunner.class)
@Config(instrumentedPackages = "com.mellevex.app.FirstActivity$")
public class FirstActivityTest {

    @Test
    public void opensWithBothLoadingDialogs() {
        // setup() drives the activity through create, start and resume until it is visible.
        Robolectric.buildActivity(FirstActivity.class).setup();
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.isShowing());
            collect(dialog.getWindow().getDecorView(), texts);
        }
        // Exactly two dialogs must have been shown, so an extra one also fails the test.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Texts from both dialogs are pooled, so this checks only that each label appears
        // somewhere, not which dialog holds it; the list is printed on failure.
        assertTrue(texts.toString(), texts.contains("123") && texts.contains("---"));
    }

    /** J12: "---" closes after 5 s, "123" after 18 s (the thread's sleeps follow the looper's clock here). */
    @Test
    public void dialogsCloseAfterFiveAndEighteenSeconds() throws Exception {
        Robolectric.buildActivity(FirstActivity.class).setup();
        Dialog first = dialog("123");
        Dialog second = dialog("---");
        // At 4900 ms on the looper clock, with real time given to the worker, "---" must still be
        // open.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        ShopRun.settle(100);
        assertTrue(second.isShowing());
        // The clock reaches 5000 ms, and waitFor keeps running the looper until "---" reports
        // closed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShopRun.waitFor(() -> !second.isShowing());
        assertTrue(first.isShowing());
        // 12900 more ms bring the clock to 17900 ms, just short of 18 s, so "123" must still show;
        // the next 100 ms reach 18000 ms.
        ShadowLooper.idleMainLooper(12900, TimeUnit.MILLISECONDS);
        ShopRun.settle(100);
        assertTrue(first.isShowing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShopRun.waitFor(() -> !first.isShowing());
        // The already closed "---" dialog must stay closed.
        assertFalse(second.isShowing());
    }

    /** Leaving before the delays close both dialogs and stops the waiting thread. */
    @Test
    public void leavingEarlyClosesDialogsAndStopsTheWait() throws Exception {
        // Threads alive before the activity is built are recorded so that only ones started later
        // are counted below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // destroy() follows setup() at once, before the looper clock has moved toward either
        // delay.
        Robolectric.buildActivity(FirstActivity.class).setup().destroy();
        assertFalse(dialog("123").isShowing() || dialog("---").isShowing());
        // Passes once no new thread remains whose class name starts with FirstActivity's name,
        // such as a Thread subclass declared in it; waitFor gives up after 500 rounds.
        ShopRun.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t)
                && t.getClass().getName().startsWith(FirstActivity.class.getName())));
    }

    /**
     * Returns the first recorded dialog whose view tree holds a TextView with exactly this text;
     * when none does, the AssertionError fails the test.
     */
    static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            if (texts.contains(text)) return dialog;
        }
        throw new AssertionError("no dialog " + text);
    }

    /**
     * Walks the tree depth-first and records every TextView's text, Buttons and EditTexts included
     * since they extend TextView.
     */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Robolectric's runner, where Thread.sleep(ms) in FirstActivity's classes returns once the main looper's
     * clock (SystemClock.uptimeMillis, which the test advances) or the real clock has gone ms further.
     */
    public static class FakeSleepRunner extends RobolectricTestRunner {

        public FakeSleepRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // The default interceptors are kept and FakeSleep is added after them, so
            // Robolectric's own rewrites still apply.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new FakeSleep());
            return all;
        }
    }

    /** Thread.sleep(ms), made to follow the looper's clock (the sandbox makes its own instance of this). */
    public static class FakeSleep extends Interceptor {

        public FakeSleep() {
            // Registers for calls to Thread.sleep in instrumented classes.
            super(new MethodRef("java.lang.Thread", "sleep"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            // Reads the millisecond argument and runs the same wait; InterruptedException is
            // wrapped because the Function cannot throw a checked exception.
            return (theClass, value, params) -> {
                try {
                    sleep((Long) params[0]);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // Intercepted call sites are bound to the static sleep(long) below instead of
            // Thread.sleep.
            return MethodHandles.lookup().findStatic(FakeSleep.class, "sleep", MethodType.methodType(void.class, long.class));
        }

        public static void sleep(long millis) throws InterruptedException {
            try {
                java.lang.reflect.Method uptime = Thread.currentThread().getContextClassLoader()
                        .loadClass("android.os.SystemClock").getMethod("uptimeMillis");
                // SystemClock is loaded through the thread's context class loader so the sandbox's
                // copy is read, the one whose clock idleMainLooper moves.
                long end = (Long) uptime.invoke(null) + millis;
                long realEnd = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
                // Whichever deadline comes first ends the wait: sleep(5000) begun at uptime 1000
                // returns once the test moves the clock to 6000 or after 5 real seconds, checking
                // every 5 ms of real time.
                while ((Long) uptime.invoke(null) < end && System.nanoTime() < realEnd) {
                    Thread.sleep(5);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
