package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.peltelin.driver.app.AppConfig;

/**
 * 状态栏工具类，黑色为主
 *
 */
public final class StatusBarUtil {

    /**
     * Cached after the first successful lookup. It stays 0 while the resource is not found, so
     * each call retries the lookup until it succeeds.
     */
    private static int statusBarHeight = 0;

    private StatusBarUtil() { }

    /**
     * 沉浸状态栏，设置背景透明
     * Set translucent status bar.{@link Color#TRANSPARENT}
     *
     * @param activity The activity.
     */
    public static void setTranslucent(Activity activity) {
        setTranslucentMode(activity, true);
    }

    /**
     * Set up the status bar's translucency and the mode.
     *
     * @param activity The activity.
     * @param lightMode `true` for light mode , false for dark mode
     */
    public static void setTranslucentMode(Activity activity, boolean lightMode) {
        if (!isSupported()) {
            return;
        }
        applyTranslucent(activity, lightMode);
    }

    /**
     * Set translucent with default system status bar.
     * @param activity
     */
    private static void setTranslucentLight(Activity activity) {
        applyTranslucent(activity, false);
    }


    private static void applyTranslucent(Activity activity, boolean lightMode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }


        // On API 23+ the translucent flag is cleared because setStatusBarColor only takes effect
        // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        if (Build.VERSION.SDK_INT >= 23) {
            //清除半透明状态栏的flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加绘制系统装饰
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //内容延伸到状态栏下方，并使用粘性沉浸模式
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();

            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);

            //全透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {

            // API 19–22 only get the system translucent bar. Icon colour can't be changed there,
            // so lightMode has no effect on these versions.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Runs for every API level, but applyLightIcons does nothing below M.
        applyLightIcons(window.getDecorView(), lightMode);
    }

    /**
     * 是否支持
     * @return
     */
    public static boolean isSupported() {
        /**
         * STATUS BAR的颜色在4.4以后是透明的
         */
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    }

    public static void setLightStatusBar(Activity activity, boolean isLight) {
        // Leaves the icons alone when ImmersiveChecker.isImmersive is true. Unlike
        // setTranslucentMode, this does not check isSupported.
        if (ImmersiveChecker.isImmersive(activity)) {
            return;
        }
        applyLightIcons(activity.getWindow().getDecorView(), isLight);
    }

    /**
     * 设置状态栏字符颜色，系统默认为light色
     * FLAG_LIGHT_STATUS_BAR 是 Android 6.0 添加的一个FLAG，
     * 用于标识状态栏为亮色。默认情况下系统的状态栏是白色的，
     * 如果隐藏了系统的状态栏，用一张白色的图片代替，需要把
     * 状态栏文字图标设置为黑色的，所以需要在顶级窗口的DecorView设置一个FLAG
     *
     * 这样状态栏中的文字图标变成了黑色的。setSystemUiVisibility()是View类的一个函数，
     * 不仅可以设置状态栏文字颜色，同时可以设置导航栏 icon 颜色。
     *
     * @param decor
     * @param lightMode
     */
    private static void applyLightIcons(View decor, final boolean lightMode) {
        if (decor == null) {
            return;
        }

        // Below M this method changes nothing. On M and above it also adds LAYOUT_FULLSCREEN, so
        // setting the icon colour alone already extends content under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int visibility = decor.getSystemUiVisibility();

            //内容延伸到状态栏下方
            visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            //lightMode 时去掉亮色状态栏标记（浅色图标），否则加上（深色图标）
            if (lightMode) {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decor.setSystemUiVisibility(visibility);
        }


    }

    /**
     * 将占位 View 的高度设为状态栏高度，不支持时隐藏
     * @param localView
     */
    public static void fitStatusBarHeight(View localView) {
        if (isSupported()) {
            // The view must already have layout params, i.e. be inflated inside a parent. The
            // height comes from AppConfig.getAppContext(), not from the view's own context.
            localView.getLayoutParams().height = getStatusBarHeight(AppConfig.getAppContext());
            localView.setVisibility(View.VISIBLE);
        } else {
            localView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {

        /**
         * 获取status_bar_height资源的id
         * 返回资源标识符，如果没找到，返回0
         */
        Resources resources = context.getResources();

        if (statusBarHeight <= 0) {
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //计算状态栏高度的具体数值
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }
}
