package main.utils;

import android.app.Activity;
import android.app.Application;

import com.chenenyu.router.Router;
import com.chenenyu.router.WubagiaappRouteTable;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The manifest's Application: keeps the running instance (the Context the utilities use), the one
 * OkHttpClient of the app (kept by OkGo, and used by MyOkHttpUtil and VolleyUtils too), and the open activities.
 */
public class SysApplication extends Application {

    private static SysApplication instance;
    private List<Activity> activityList = new ArrayList<>();

    public static SysApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: OptionsUtils and every HttpUrls constant read the package name through it.
        instance = this;
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .build());
        Router.addRouteTable(new WubagiaappRouteTable());
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
}
