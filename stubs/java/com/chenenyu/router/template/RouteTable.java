// A small stand-in for the Router library (com.chenenyu.router): a table of path -> Activity class routes.
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> routeTable);
}
