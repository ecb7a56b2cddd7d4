package fingerprint;

import android.content.Context;
import android.os.CancellationSignal;

import fingerprintauth.FingerprintAuthParams;

/**
 * Fingerprint checks over Android's fingerprint service: available when the hardware is there and a
 * fingerprint is enrolled (otherwise onNotEnrolled / onAuthError); authenticate reports to the listener.
 */
@SuppressWarnings("deprecation")
public class FingerprintManager {
    private static final FingerprintManager INSTANCE = new FingerprintManager();
    private CancellationSignal cancel;

    public static FingerprintManager getInstance() {
        return INSTANCE;
    }

    private static android.hardware.fingerprint.FingerprintManager service(Context context) {
        return (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isAvailable(Context context, FingerprintListener listener) {
        android.hardware.fingerprint.FingerprintManager fm = service(context);
        if (fm == null || !fm.isHardwareDetected()) {
            listener.onAuthError();
            return false;
        }
        if (!fm.hasEnrolledFingerprints()) {
            listener.onNotEnrolled();
            return false;
        }
        return true;
    }

    public void authenticate(Context context, FingerprintAuthParams params, FingerprintListener listener) {
        cancel = new CancellationSignal();
        listener.onAuthStart();
        service(context).authenticate(null, cancel, 0, new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
                listener.onAuthSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthFailed();
            }

            @Override
            public void onAuthenticationError(int code, CharSequence message) {
                if (code == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        || code == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    listener.onCancel();
                } else {
                    listener.onAuthError();
                }
            }
        }, null);
    }
}
