package main.utils.webviewutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.mellevex.app.R;

import main.activity.WebActivity;

import static org.junit.Assert.assertEquals;

/**
 * What a page does under Robolectric, where no page runs: it calls the bridge object a screen registered on
 * its WebView as YiYi_APP, on a bridge thread of its own (a looper thread, as WebView's JavaBridge thread is).
 * Also opens the screens that hold pages, and closes them after a test (they listen on the one EventBus).
 */
public final class Page {

    public static final String BASE = "http://wap.brand-k.example/";
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Page() {
    }

    /** Calls the bridge's @JavascriptInterface method with the page's arguments, then runs the main looper. */
    public static Object call(WebView view, String method, String... args) throws Throwable {
        final Object bridge = Shadows.shadowOf(view).getJavascriptInterface("YiYi_APP");
        Method found = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) found = m;
        }
        if (found == null) throw new NoSuchMethodException(method);
        final Method target = found;
        FutureTask<Object> task = new FutureTask<>(() -> target.invoke(bridge, (Object[]) args));
        HandlerThread bridgeThread = new HandlerThread("JavaBridge");
        bridgeThread.start();
        new Handler(bridgeThread.getLooper()).post(task);
        Object result;
        try {
            result = task.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
        } finally {
            bridgeThread.quitSafely();
        }
        ShadowLooper.idleMainLooper();
        return result;
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(c);
        return c;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    public static <T extends Activity> T open(Class<T> cls, String webUrl) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("web_url", webUrl));
    }

    public static WebActivity web(String url) {
        return open(WebActivity.class, url);
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPENED) c.pause().stop().destroy();
        OPENED.clear();
    }

    public static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The page view of a WebActivity. */
    public static WebView view(Activity a) {
        return (WebView) a.findViewById(R.id.web_webView);
    }

}
