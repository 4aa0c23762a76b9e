// Stand-in for the okhttputils library (com.zhy.http.okhttp): base of the request callbacks;
// written from this app's call sites.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * {@link #parseNetworkResponse} runs on okhttp's worker thread; {@link #onError},
 * {@link #onResponse} and {@link #inProgress} are called on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns a 2xx response into the value handed to {@link #onResponse}. The body is closed
     * afterwards by the caller.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Download progress, 0..1 (see {@link FileCallBack}); {@code total} is -1 when unknown.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
