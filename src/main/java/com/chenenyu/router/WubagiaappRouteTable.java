/*
 * Fills the given map with route names and their activity classes: "homepage" maps to the homepage
 * activity and "login" to the login activity.
 */
package com.chenenyu.router;

import com.chenenyu.router.template.RouteTable;
import com.mellevex.app.activity.HomepageActivity;
import com.mellevex.app.activity.LoginActivity;

import java.util.Map;

public class WubagiaappRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> routeTable) {
        // Map.put replaces any class already stored under the same name.
        routeTable.put("homepage", HomepageActivity.class);
        routeTable.put("login", LoginActivity.class);
    }
}
