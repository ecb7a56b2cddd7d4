package callback;

/** Result of a network request of the newer screens: success, or failure with the HTTP code. */
public interface RequestListener {
    void onSuccess(String url, String statusCode, String response);

    void onFailed(String url, int code, String response);
}
