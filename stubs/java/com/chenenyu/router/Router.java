// A small stand-in for the Router library (com.chenenyu.router): path -> Activity routes with extras and flags.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.chenenyu.router.template.RouteTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Map<String, Class<?>> routes = new HashMap<>();

    /** Adds the table's path -> Activity class entries. */
    public static void addRouteTable(RouteTable table) {
        synchronized (routes) {
            table.handle(routes);
        }
    }

    public static RouteRequest build(String path) {
        return new RouteRequest(path);
    }

    public static class RouteRequest {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;

        RouteRequest(String path) {
            this.path = path;
        }

        public RouteRequest with(String key, Object value) {
            // Only Boolean, String, Integer, Parcelable and Serializable values are stored, and
            // anything else, null included, is dropped without notice, whereas the library's with
            // handles many more kinds of value.
            if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            }
            return this;
        }

        public RouteRequest addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        /** Starts the Activity the path maps to, at once. */
        public void go(Context context) {
            Class<?> cls;
            synchronized (routes) {
                // The path is looked up as an exact map key and no interceptors run, whereas the
                // library also passes each route through its interceptors before starting the
                // Activity.
                cls = routes.get(path);
            }
            if (cls == null) {
                Log.e("Router", "no route for " + path);
                return;
            }
            Intent intent = new Intent(context, cls);
            intent.putExtras(extras);
            intent.addFlags(flags);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
