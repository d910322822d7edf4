/*
 * String keys for recorded page and launch timing data, plus three numeric launch-mode codes and a
 * lookup from a code to its display label. The labels stay private, so callers reach them only
 * through launchModeName.
 */
package com.didi.tools.performance;

public class PerformanceKeys {

    // 页面耗时
    public final static String stagesKey = "stages";
    public final static String techDaggerPageKey = "tech_dagger_page";
    public final static String pagesKey = "pages";

    public final static String totalCostKey = "total_cost";

    public final static String pageTotalCostKey = "page_total_cost";
    public final static String apiTotalCostKey = "api_total_cost";
    public final static String stagesTotalDurationKey = "stages_total_duration";

    // 启动耗时
    public final static String techDaggerLaunchKey = "tech_dagger_launch";
    public final static String firstLoadCostKey = "first_load_cost";
    public final static String entireLoadCostKey = "entire_load_cost";
    public final static String process1Key = "process1";
    public final static String process2Key = "process2";
    public final static String basicsKey = "basics";

    /**
     * launchMode holds the numeric code and launchModeName its label; SafetyModeInitializer writes
     * both into LaunchTracker.launchInfo, using matching string literals instead of these
     * constants.
     */
    public final static String launchModeKey = "launchMode";

    public final static String launchModeNameKey = "launchModeName";
    /**
     * Codes 1 to 3 are the only values launchModeName maps. Because they are compile-time
     * constants, they can serve as switch case labels.
     */
    public final static int launchModeDefault = 1;
    public final static int launchModePull = 2;
    public final static int launchModeSelfStart = 3;
    private final static String launchModeLaunchName = "launch启动";
    private final static String launchModePullName = "拉端启动";
    private final static String launchModeSelfStartName = "自启动";

    /**
     * A code outside 1, 2 and 3 matches no case and falls through to an empty string rather than
     * null, so launchModeName(0) returns "".
     */
    public static String launchModeName(int launchMode) {
        switch (launchMode) {
            case launchModeDefault:
                return launchModeLaunchName;
            case launchModePull:
                return launchModePullName;
            case launchModeSelfStart:
                return launchModeSelfStartName;
        }
        return "";
    }

    public final static String androidKey = "android";
    public final static String typeKey = "type";
    /**
     * SafetyModeInitializer stores -1 under the same literal "importance".
     */
    public final static String importanceKey = "importance";

    public final static String mainPageNameKey = "main_page_name";


    public final static String extrasKey = "extras";

    public final static String nameKey = "name";
    public final static String customsKey = "customs";
    public final static String apisKey = "apis";
    public final static String excludeTimesKey = "excludeTimes";


}
