/*
 * Static one-line wrappers, each passing its arguments to a single Android framework constructor,
 * BitmapFactory.Options field write or view method and returning that call's result. The wrappers
 * share no state and need no call order. The no-argument m does nothing.
 */
package androidx.tracing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.session.MediaSessionManager;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

import com.canhub.cropper.CropOverlayView;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static AudioFocusRequest.Builder m(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static AudioFocusRequest.Builder m(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static MediaSessionManager.RemoteUserInfo m(String str, int i, int i2) {
        return new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    /**
     * Writes the config into outConfig of the given options and overwrites any value already
     * there; a null options object throws NullPointerException.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * Needs its own name because its parameter types match the m above, and Java cannot overload
     * two methods with the same signature.
     */
    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m() {
    }

    public static WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    /**
     * Returns the view's current system gesture exclusion rectangles as the framework reports
     * them.
     */
    public static List m(CropOverlayView cropOverlayView) {
        return cropOverlayView.getSystemGestureExclusionRects();
    }

    /**
     * Replaces the view's exclusion rectangles with the given list.
     */
    public static void m(CropOverlayView cropOverlayView, List list) {
        cropOverlayView.setSystemGestureExclusionRects(list);
    }
}
