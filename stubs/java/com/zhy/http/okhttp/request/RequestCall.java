// Stand-in for the okhttputils library (com.zhy.http.okhttp): the built request, run
// asynchronously with okhttp3; written from this app's call sites.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Result of every builder's {@code build()}. {@link #execute(Callback)} enqueues the request on
 * the current {@link OkHttpUtils} client and reports back on the main thread:
 * <ul>
 * <li>2xx: {@code onResponse(parsed body, id)};</li>
 * <li>any other status: {@code onError(call, IOException("request failed , reponse's code is : "
 * + code), id)};</li>
 * <li>network failure, parse failure or a request that could not be built (e.g. a malformed url):
 * {@code onError(call, e, id)}; {@code call} is null in the last case.</li>
 * </ul>
 * The id is always 0.
 */
public class RequestCall {

    /**
     * The id is fixed at 0 in this stub, whereas in okhttputils a builder's id(int) sets the id
     * passed to every callback.
     */
    private static final int ID = 0;

    private final Callable<Request> requestFactory;

    /**
     * @param requestFactory builds the okhttp3 request; an exception it throws is reported
     *                       through {@code onError}
     */
    public RequestCall(Callable<Request> requestFactory) {
        this.requestFactory = requestFactory;
    }

    public <T> void execute(final Callback<T> callback) {
        Request request;
        try {
            request = requestFactory.call();
        } catch (Exception e) {
            deliverError(null, e, callback);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    deliverResponse(callback.parseNetworkResponse(response, ID), callback);
                } catch (Exception e) {
                    deliverError(call, e, callback);
                } finally {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }
            }
        });
    }

    private static <T> void deliverError(final Call call, final Exception e, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }

    private static <T> void deliverResponse(final T result, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, ID);
            }
        });
    }
}
