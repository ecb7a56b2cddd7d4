package fingerprint;

/** What happens during a fingerprint check. */
public interface FingerprintListener {
    void onNotEnrolled();

    void onCancel();

    void onAuthSuccess();

    void onAuthFailed();

    void onAuthError();

    void onAuthStart();
}
