/*
 * Reads map zoom levels, drag adsorb rates and feature switches from ApolloSdk toggles, falling
 * back to built-in defaults. Each getter queries its toggle afresh on every call, so results
 * follow the remote configuration with no caching here. The level getters read an experiment
 * parameter only when the toggle allows it. The two reset-control switches read their parameter
 * without checking allow.
 */
package com.didi.sdk.map.mappoiselect.support;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

public class MapLevelConfig {

	public static final String TAG = "eyntdtewuiiodrehfnvnqyatxajav";
	
	private static final String KEY_REMOVE_FENCE_BEFORE_REQUEST = "remove_fence_before_request";
	
	private static final String KEY_KF_HOMEPAGE_BESTVIEW_AB = "kf_homepage_bestview_maplevel_AB";
	
	private static final String KEY_REMOVE_REGO_REPLACE = "remove_rego_replace";
	
	private static final String KEY_HOMEPAGE_BESTVIEW_ANDROID = "map_homepage_bestview_maplevel_android";
	
	private static final String KEY_CONFIRMSTART_BESTVIEW_ANDROID = "map_confirmstart_bestview_maplevel_android";

	public static final String KEY_DISABLE_FIX_STARTBIZ_MOVE_MAP = "map_disable_fix_startbiz_move_map_to_rgeo";
	
	private static final float DEFAULT_MIN_LEVEL = 14;
	private static final float DEFAULT_NORMAL_LEVEL = 18;

	private static final String KEY_ROAM_FOLD_STRATEGY = "roam_mapPickUpTitle_foldStrategy";
	public static final float DEFAULT_HOMEPAGE_LEVEL = 17;

	private static final String KEY_NORMAL_MAPLEVEL = "normal_maplevel";
	private static final String KEY_MIN_MAPLEVEL = "min_maplevel";
	private static final String KEY_MIN_MAPLEVEL_WIDGET = "min_maplevel_widget";
	private static final String KEY_NORMAL_MAPLEVEL_WIDGET = "normal_maplevel_widget";

	private static final String KEY_BUG_FIX_RESET_CONTROL = "map_bug_fix_reset_control";

	/**
	 * Hard-coded to true; no toggle is consulted.
	 */
	public static boolean isEnabled() {
		return true;
	}

	public static float getKfHomepageMinLevel() {
		Toggle toggle = ApolloSdk.getToggle(KEY_KF_HOMEPAGE_BESTVIEW_AB);
		if (toggle.allow()) {
			// Returns the min_maplevel parameter, or 14 if the experiment lacks it or the toggle
			// is off.
			return toggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL).floatValue();
		}
		return DEFAULT_MIN_LEVEL;
	}

	public static boolean isRoamFoldStrategyEnabled() {
		Toggle toggle = ApolloSdk.getToggle(KEY_ROAM_FOLD_STRATEGY);
		return toggle.allow();
	}

	/**
	 * 吸附算法灰度开关
	 */

	public static boolean isAdsorbAfterPoiEnabled() {
		Toggle toggle = ApolloSdk.getToggle("android_enable_distance_adsorb_after_poi");
		return toggle.allow();
	}

	private static float DEFAULT_ADSORB_RATE = 0.05f;

	/**
	 * 获取移动距离的衰减值
	 */
	public static float getAdsorbRate(int mapDragTimes) {
		// The default 0.05 holds when the toggle is off or mapDragTimes is negative.
		float nearestRate = DEFAULT_ADSORB_RATE;
		Toggle toggle = ApolloSdk.getToggle("drag_map_5-1-0");

		if (toggle.allow()) {
			// The drag count picks the parameter: 0 reads max_range, 1 reads middle_range, and 2
			// or more reads min_range, so a third drag (count 2) uses min_range. Params come as
			// strings, so Float.parseFloat throws NumberFormatException on a non-numeric value.
			if (mapDragTimes == 0) {
				nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", String.valueOf(DEFAULT_ADSORB_RATE)));
			} else if (mapDragTimes == 1) {
				nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", String.valueOf(DEFAULT_ADSORB_RATE)));
			} else if (mapDragTimes > 1) {
				nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", String.valueOf(DEFAULT_ADSORB_RATE)));
			}
		}
		PoiSelectLogger.log(TAG, "getAdosorbRate-"
		+ "toggle.allow()=" + toggle.allow() + "--" + "nearestRate=" + nearestRate
		+ "--" + "mapdragTimes=" + mapDragTimes);
		return nearestRate;
	}

	public static boolean isRemoveFenceBeforeRequest() {
		// The param default 0 is unboxed via an Integer cast; only the exact value 1 returns true.
		int value = (Integer) ApolloSdk.getToggle(KEY_BUG_FIX_RESET_CONTROL).getExperiment()
				.getParam(KEY_REMOVE_FENCE_BEFORE_REQUEST, 0);
		return value == 1;
	}
	
	public static float getMinLevel(String strategyName, boolean isFromWidget) {
		// Literal-first equals sends a null strategyName to the default 14; isFromWidget matters
		// only for homepage, where it selects min_maplevel_widget.
		if ("homepage".equals(strategyName)) {
			Toggle toggle = ApolloSdk.getToggle(KEY_HOMEPAGE_BESTVIEW_ANDROID);
			if (toggle.allow()) {
				return toggle.getExperiment().getParam((isFromWidget ? KEY_MIN_MAPLEVEL_WIDGET : KEY_MIN_MAPLEVEL), DEFAULT_MIN_LEVEL).floatValue();
			}
		} else if ("pickupconfirm".equals(strategyName)) {
			Toggle toggle = ApolloSdk.getToggle(KEY_CONFIRMSTART_BESTVIEW_ANDROID);
			if (toggle.allow()) {
				return toggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL).floatValue();
			}
		}
		// Reached for unknown strategy names and whenever the matching toggle is off.
		return DEFAULT_MIN_LEVEL;
	}
	
	public static float getConfirmStartNormalLevel() {
		Toggle toggle = ApolloSdk.getToggle(KEY_CONFIRMSTART_BESTVIEW_ANDROID);
		if (toggle.allow()) {
			// Falls back to 18, not the homepage default of 17.
			return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, DEFAULT_NORMAL_LEVEL).floatValue();
		}
		return DEFAULT_NORMAL_LEVEL;
	}

	public static float getHomepageNormalLevel(boolean isFromWidget, boolean fromHomeBest) {
		Toggle toggle = ApolloSdk.getToggle(KEY_HOMEPAGE_BESTVIEW_ANDROID);
		if (toggle.allow()) {
			// The best-view branch ignores isFromWidget and always reads normal_maplevel; the
			// other branch reads the widget key when isFromWidget is true. Both default to 17.
			if (fromHomeBest) {// 最佳地图级别
				return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, DEFAULT_HOMEPAGE_LEVEL)
						.floatValue();
			} else {// 当前级别
				return toggle.getExperiment().getParam((isFromWidget ? KEY_NORMAL_MAPLEVEL_WIDGET : KEY_NORMAL_MAPLEVEL),
						DEFAULT_HOMEPAGE_LEVEL).floatValue();
			}
		}
		return DEFAULT_HOMEPAGE_LEVEL;
	}

	public static boolean isDisableFixStartBizMoveMap() {

		Toggle toggle = ApolloSdk.getToggle(KEY_DISABLE_FIX_STARTBIZ_MOVE_MAP);
		return toggle.allow();
	}
	
	/**
	 * Shares the map_bug_fix_reset_control experiment with isRemoveFenceBeforeRequest but reads
	 * remove_rego_replace; it is true only for the value 1.
	 */
	public static boolean isRemoveRegoReplace() {
		int value = (Integer)ApolloSdk.getToggle(KEY_BUG_FIX_RESET_CONTROL).getExperiment()
				.getParam(KEY_REMOVE_REGO_REPLACE, 0);
		return value == 1;
		
	}
}
