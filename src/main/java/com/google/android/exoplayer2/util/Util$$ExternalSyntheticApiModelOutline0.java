/*
 * Static wrappers that each forward to one view accessor or setter, or to the constructor of a
 * codec performance point or class loader. Four empty methods do nothing, and no state is kept
 * between calls.
 */
package com.google.android.exoplayer2.util;

import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

import java.util.List;

public final class Util$$ExternalSyntheticApiModelOutline0 {
    public static Drawable m(AppBarLayout appBarLayout) {
        return appBarLayout.getForeground();
    }

    /**
     * Arguments are width, height and frame rate, in that order.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    /**
     * The loader searches its own path before asking the parent.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void m() {
    }

    public static void m(DefaultTimeBar defaultTimeBar, List list) {
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    /**
     * These three do nothing and differ only by suffix because they share the empty signature.
     */
    public static void m$1() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }
}
