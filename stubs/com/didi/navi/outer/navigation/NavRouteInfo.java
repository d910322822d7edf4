/* Stand-in for the navigation engine's route info: its category and route type. */
package com.didi.navi.outer.navigation;

public class NavRouteInfo {
    public int routeType;
    public int category;
}
