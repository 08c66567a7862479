/*
 * Wraps a Context for three jobs: starting fingerprint authentication, checking a binder caller,
 * and forwarding package lookups to the PackageManager. authenticate first gets or creates a
 * CancellationSignal in the shared holder. It then passes that signal, the wrapped crypto object
 * and a new FingerprintAuthCallback around the caller's callback to the platform manager. As a
 * ModelLoaderFactory it builds a ContextModelLoader over the same context.
 */
package app.biometric;

import app.core.CompositeHelper;

import cancellation.CancellationHolder;

import fingerprint.FingerprintApi;

import instantapps.InstantApps;

import loader.ContextModelLoader;

import platform.PlatformVersion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Binder;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.biometric.FingerprintCallback;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Runs fingerprint authentication and package queries for a context, and builds a model loader for it.
 */
public final class FingerprintAuthenticator implements ModelLoaderFactory {
    public final Context context;

    public FingerprintAuthenticator(Context context) {
        this.context = context;
    }

    /**
     * Starts fingerprint authentication on API 23 and above.
     *
     * @param crypto        crypto object to pass to the fingerprint manager, may be null.
     * @param cancellation  holder of the cancellation signal, created on demand; may be null.
     * @param callback      callback receiving the results of the request.
     */
    public void authenticate(CompositeHelper crypto, CancellationHolder cancellation, FingerprintCallback callback) {
        CancellationSignal signal = null;
        if (cancellation != null) {
            // Locking the holder makes concurrent callers share one signal. If the holder was
            // marked canceled before any signal existed, the new signal is canceled at once, so
            // authentication is aborted from the start.
            synchronized (cancellation) {
                if (cancellation.signal == null) {
                    CancellationSignal newSignal = new CancellationSignal();
                    cancellation.signal = newSignal;
                    if (cancellation.canceled) {
                        newSignal.cancel();
                    }
                }
                signal = (CancellationSignal) cancellation.signal;
            }
        }

        // Below API 23, or when no FingerprintManager is available, nothing is started and the
        // callback is never invoked.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprint = FingerprintApi.getFingerprintManager(context);
            if (fingerprint != null) {
                FingerprintApi.authenticate(fingerprint, FingerprintApi.wrapCryptoObject(crypto), signal, new FingerprintAuthCallback(callback));
            }
        }
    }

    /**
     * A call from this process's own uid returns whether this app is an instant app. Another
     * caller counts only on Android O and above, when its uid maps to a package name that the
     * PackageManager reports as an instant app. Every other case returns false.
     */
    public boolean isCallerAuthorized() {
        int caller = Binder.getCallingUid();
        if (caller == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String pkg = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (pkg != null) {
                return context.getPackageManager().isInstantApp(pkg);
            }
        }
        return false;
    }

    /**
     * The arguments take flags first and package name second, the reverse of the PackageManager
     * call. A missing package throws NameNotFoundException.
     */
    public PackageInfo getPackageInfoCompat(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfoCompat(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        // The factory argument is not used, and the constant 1 is passed unchanged to the loader.
        return new ContextModelLoader(context, 1);
    }
}
