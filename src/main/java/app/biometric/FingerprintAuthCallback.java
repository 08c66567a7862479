/*
 * Adapts platform fingerprint callbacks to an AuthenticationListener, which is found in the
 * primary slot of the callback's provider. Failure and help events are written into LiveData on a
 * BiometricViewModel that the listener holds only through a Reference. Error and success events go
 * straight to the listener's onError and onSuccess. On success the platform crypto object is
 * unwrapped and rewrapped so the listener receives its cipher, signature or mac. The only state is
 * the FingerprintCallback given to the constructor.
 */
package app.biometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.AuthenticationListener;
import androidx.biometric.AuthenticationResult;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.FingerprintCallback;
import androidx.lifecycle.MutableLiveData;

import app.core.CompositeHelper;

import com.google.firebase.messaging.CryptoWrapper;

import fingerprint.FingerprintApi;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Forwards platform fingerprint callbacks to the biometric listener and its view model.
 */
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Each callback casts provider to CompositeHelper and its primary to AuthenticationListener,
     * so both casts must hold for every event.
     */
    public final FingerprintCallback listener;

    @Override
    public final void onAuthenticationFailed() {
        // The listener is stored in the provider's primary slot and holds the view model weakly
        Reference viewModelRef = ((AuthenticationListener) ((CompositeHelper) this.listener.provider).primary).viewModelRef;
        // A failure is recorded only while the view model is still reachable and awaitingResult is
        // true; otherwise the event is dropped.
        if (viewModelRef.get() != null && ((BiometricViewModel) viewModelRef.get()).awaitingResult) {
            BiometricViewModel authenticationViewModel = (BiometricViewModel) viewModelRef.get();
            // failurePending is created on first use, so a view model that has never failed has no
            // LiveData yet.
            if (authenticationViewModel.failurePending == null) {
                authenticationViewModel.failurePending = new MutableLiveData();
            }
            BiometricViewModel.updateValue(authenticationViewModel.failurePending, Boolean.TRUE);
        }
    }

    /**
     * The platform error code and message reach the listener unchanged, with no view model check.
     */
    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        ((AuthenticationListener) ((CompositeHelper) this.listener.provider).primary).onError(i, charSequence);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        Reference viewModelRef = ((AuthenticationListener) ((CompositeHelper) this.listener.provider).primary).viewModelRef;
        // Unlike failures, help text is recorded whether or not awaitingResult is set, as long as
        // the view model is reachable.
        if (viewModelRef.get() != null) {
            BiometricViewModel authenticationViewModel = (BiometricViewModel) viewModelRef.get();
            if (authenticationViewModel.helpMessage == null) {
                authenticationViewModel.helpMessage = new MutableLiveData();
            }
            BiometricViewModel.updateValue(authenticationViewModel.helpMessage, charSequence);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        FingerprintCallback callback = this.listener;
        // compositeHelper is null when the result carried no crypto object, and then the listener
        // gets a result with a null crypto wrapper.
        CompositeHelper compositeHelper = FingerprintApi.unwrapCryptoObject(FingerprintApi.getCryptoObject(authenticationResult));
        CryptoWrapper cryptoObject = null;
        // The slots are tried in a fixed order: cipher in tertiary, then signature in secondary,
        // then mac in primary. The first non-null one wins, so a helper holding both a cipher and
        // a mac yields only the cipher.
        if (compositeHelper != null) {
            Cipher cipher = (Cipher) compositeHelper.tertiary;
            if (cipher != null) {
                cryptoObject = new CryptoWrapper(cipher);
            } else {
                Signature signature = (Signature) compositeHelper.secondary;
                if (signature != null) {
                    cryptoObject = new CryptoWrapper(signature);
                } else {
                    Mac mac = (Mac) compositeHelper.primary;
                    if (mac != null) {
                        cryptoObject = new CryptoWrapper(mac);
                    }
                }
            }
        }
        // The constant 2 is passed as the second constructor argument for every success.
        AuthenticationResult result = new AuthenticationResult(cryptoObject, 2);
        ((AuthenticationListener) ((CompositeHelper) callback.provider).primary).onSuccess(result);
    }

    public FingerprintAuthCallback(FingerprintCallback callback) {
        super();
        this.listener = callback;
    }
}
