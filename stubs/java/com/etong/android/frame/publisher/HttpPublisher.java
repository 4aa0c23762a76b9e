// Stand-in for the in-house etong framework (com.etong.android.frame): sends an HttpMethod with
// okhttp3 and publishes the reply on org.simple.eventbus; written from this app's call sites.
package com.etong.android.frame.publisher;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * {@link #sendRequest} sends the request asynchronously with its own OkHttpClient: a GET with the
 * params appended to the url's query string when {@code httpMethod} is "get" (any case), a form
 * POST of the params otherwise (null values are sent as ""). The body of a 2xx reply is parsed
 * into a fastjson JSONObject and stored in the HttpMethod. Anything else stores
 * {"success":"false","code":"&lt;HTTP status, or -1 for a network failure, a malformed url or a
 * body that is not a JSON object&gt;","message":"..."}. Then, on the main thread,
 * {@code EventBus.getDefault().post(method, tag)}.
 */
public class HttpPublisher {

    private static HttpPublisher instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpPublisher getInstance() {
        if (instance == null) {
            instance = new HttpPublisher();
        }
        return instance;
    }

    public void sendRequest(final HttpMethod method, final String tag, String httpMethod) {
        Request request;
        try {
            request = createRequest(method, "get".equalsIgnoreCase(httpMethod));
        } catch (RuntimeException e) {
            publish(method, tag, failure("-1", "bad request: " + e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                publish(method, tag, failure("-1", e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject data;
                try {
                    if (!response.isSuccessful()) {
                        data = failure(String.valueOf(response.code()), "request failed , reponse's code is : " + response.code());
                    } else {
                        data = parse(response.body().string());
                    }
                } catch (IOException e) {
                    data = failure("-1", e.toString());
                } finally {
                    response.close();
                }
                publish(method, tag, data);
            }
        });
    }

    private static Request createRequest(HttpMethod method, boolean get) {
        if (get) {
            HttpUrl parsed = method.url() == null ? null : HttpUrl.parse(method.url());
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + method.url());
            }
            HttpUrl.Builder url = parsed.newBuilder();
            for (Map.Entry<String, Object> param : method.getParam().entrySet()) {
                url.addQueryParameter(param.getKey(), valueOf(param.getValue()));
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : method.getParam().entrySet()) {
            form.add(param.getKey(), valueOf(param.getValue()));
        }
        return new Request.Builder().url(method.url()).post(form.build()).build();
    }

    private static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    private static JSONObject parse(String body) {
        try {
            JSONObject data = JSON.parseObject(body);
            if (data != null) {
                return data;
            }
        } catch (RuntimeException ignored) {
            // not a JSON object; reported below
        }
        return failure("-1", "response is not a JSON object: " + body);
    }

    private static JSONObject failure(String code, String message) {
        JSONObject data = new JSONObject();
        data.put("success", "false");
        data.put("code", code);
        data.put("message", message);
        return data;
    }

    private static void publish(final HttpMethod method, final String tag, final JSONObject data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                method.setData(data);
                EventBus.getDefault().post(method, tag);
            }
        });
    }
}
