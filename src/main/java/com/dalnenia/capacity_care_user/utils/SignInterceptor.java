/*
 * Adds request signing and logging to outgoing OkHttp calls, choosing by URL prefix. Calls to the
 * two main API bases get timestamp, nonce, sign, uuid and uid query parameters plus uuid and
 * Authorization headers, except the login, SMS login, register, code and refresh-token endpoints,
 * which pass through unchanged. Calls to the community host get the stored oauth token pair as
 * query parameters. Every other URL is forwarded untouched. The two rewritten branches read the
 * whole response body to log it, then rebuild the response around the text they read.
 */
package com.dalnenia.capacity_care_user.utils;

import com.blankj.ALog;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Credentials come from SpUtil on every call, so a token saved by TokenManager is used from the
 * next request on.
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request oldRequest = chain.request();

        // The exclusion list below is only checked inside this branch, so an excluded URL must
        // also start with one of these bases to skip signing.
        if (oldRequest.url().toString().startsWith(ConstantHttp.URL_API_BUYER) || oldRequest.url().toString().startsWith(ConstantHttp.URL_API_BASE)) {
            if (oldRequest.url().toString().startsWith(ConstantHttp.LOGIN_URL) || oldRequest.url().toString().startsWith(ConstantHttp.LOGIN_SMS_URL) || oldRequest.url().toString().startsWith(ConstantHttp.REGISTER_URL)|| oldRequest.url().toString().startsWith(ConstantHttp.REGISTER_URL_PC)
                    || oldRequest.url().toString().startsWith(ConstantHttp.CODE_URL) || oldRequest.url().toString().startsWith(ConstantHttp.REFRESH_TOKEN_URL)) {
                response = chain.proceed(oldRequest);
                ALog.i(" SignInterceptor >>>>>>>>>>>>>> ", oldRequest.url(), oldRequest.headers().toString());
            } else {
                // Formatting with a pattern that has no milliseconds and parsing it back truncates
                // the current time to whole seconds before it becomes the timestamp.
                String timestamp = StringUtils.dateToStamp(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date().getTime()), "yyyy/MM/dd HH:mm:ss");
                // Math.random() * 9 + 1 lies in [1, 10), so the nonce is a six-digit value from
                // 100000 to 999999; for example a random 0.5 gives 5.5 * 100000 = 550000.
                String nonce = String.valueOf((int) (100000 * (Math.random() * 9 + 1)));
                String uuid;
                // An empty stored UUID falls back to a device-derived one, which is not saved
                // here.
                if (SpUtil.getUUID().isEmpty()) {
                    uuid = PhoneIdsUtils.getUUID();
                } else {
                    uuid = SpUtil.getUUID();
                }
                String token = SpUtil.getAccessToken();
                // The sign is the MD5 of user id, nonce, timestamp and token concatenated in that
                // order, with no separators, so the server must join them the same way; before
                // login the user id and token are empty strings.
                String sign = MD5Util.md5(SpUtil.getUserid() + nonce + timestamp + token);
                String uid = SpUtil.getUserid();
                String method = oldRequest.method().toUpperCase();
                String postBodyString = "";
                postBodyString = getSpecialString(oldRequest, method, postBodyString);
                // addQueryParameter appends, so existing query parameters are kept and the five
                // signing values follow them.
                HttpUrl.Builder commonParamsUrlBuilder = oldRequest.url().newBuilder()
                        .scheme(oldRequest.url().scheme())
                        .host(oldRequest.url().host())
                        .addQueryParameter("timestamp", timestamp)
                        .addQueryParameter("nonce", nonce)
                        .addQueryParameter("sign", sign)
                        .addQueryParameter("uuid", uuid)
                        .addQueryParameter("uid", uid);
                // The original body object is reused as is.
                Request.Builder newRequestBuild = oldRequest.newBuilder()
                        .method(oldRequest.method(), oldRequest.body())
                        .url(commonParamsUrlBuilder.build());
                // addHeader adds rather than replaces, so an existing uuid or Authorization header
                // would be sent twice.
                Request newRequest = newRequestBuild
                        .addHeader("uuid", uuid)
                        .addHeader("Authorization", token)
                        .build();
                long startTime = System.currentTimeMillis();
                response = chain.proceed(newRequest);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                // The content type must be taken before string() consumes the body, because it is
                // needed to rebuild the body afterwards.
                MediaType mediaType = response.body().contentType();
                // string() loads the entire response into memory and closes the body.
                String content = response.body().string();
                int httpStatus = response.code();
                StringBuilder logSB = new StringBuilder();
                logSB.append("-------start:" + method + "|");
                logSB.append(newRequest.toString() + "\n|");
                // Body text appears only for POST, matching getSpecialString, which returns empty
                // text for other methods.
                logSB.append(method.equalsIgnoreCase("POST") ? ("post参数{" + postBodyString + "}\n|") : "");
                logSB.append("httpCode=" + httpStatus + ";Response:" + content + "\n|");
                logSB.append("----------End:" + duration + "毫秒----------");
                // The logged request is the signed one, so its URL shows the sign, uid and uuid
                // parameters.
                ALog.i("请求URI" + logSB.toString());
                ALog.i(" SignInterceptor >>>>>>>>>>>>>> ", oldRequest.url(), oldRequest.headers().toString());
                // A one-shot body has already been read above, so the response is rebuilt from the
                // saved text so that later readers still get the content.
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }

        } else if (oldRequest.url().toString().startsWith("http://www.sns-host.example/")) {//社区接口
            // The community branch adds no signature or headers; it relies only on the two oauth
            // values.
            String method = oldRequest.method().toUpperCase();
            String postBodyString = "";
            postBodyString = getSpecialString(oldRequest, method, postBodyString);
            // Both values default to empty strings in SpUtil, so before they are saved the
            // parameters are sent with empty values.
            HttpUrl.Builder commonParamsUrlBuilder = oldRequest.url().newBuilder()
                    .scheme(oldRequest.url().scheme())
                    .host(oldRequest.url().host())
                    .addQueryParameter("oauth_token", SpUtil.getSNS_OAUTHTOKEN())
                    .addQueryParameter("oauth_token_secret", SpUtil.getSNS_OAUTH_TOKEN_SECRET());
            Request newRequest = oldRequest.newBuilder()
                    .method(oldRequest.method(), oldRequest.body())
                    .url(commonParamsUrlBuilder.build())
                    .build();
            long startTime = System.currentTimeMillis();
            response = chain.proceed(newRequest);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            int httpStatus = response.code();
            StringBuilder logSB = new StringBuilder();
            logSB.append("-------start:" + method + "|");
            // the signed URL carries the oauth secret, so only the original request is logged
            logSB.append(oldRequest.toString() + "\n|");
            logSB.append(method.equalsIgnoreCase("POST") ? ("post参数{" + postBodyString + "}\n|") : "");
            logSB.append("httpCode=" + httpStatus + ";Response:" + content + "\n|");
            logSB.append("----------End:" + duration + "毫秒----------");
            // Only the original request appears in this log, while the response text is logged in
            // full.
            ALog.i(logSB.toString());
            ALog.i(" SignInterceptor >>>>>>>>>>>>>> ", oldRequest.url(), oldRequest.headers().toString());
            response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } else {
            // Other hosts are neither modified nor have their bodies read, so streaming responses
            // reach the caller intact.
            ALog.i(" SignInterceptor >>>>>>>>>>>>>> ", oldRequest.url(), oldRequest.headers().toString());
            response = chain.proceed(oldRequest);
        }
        return response;
    }

    /**
     * Returns text describing a POST body for the log and returns the passed-in value unchanged
     * for any other method.
     */
    private String getSpecialString(Request oldRequest, String method, String postBodyString) {
        if ("POST".equals(method)) {
            RequestBody oldBody = oldRequest.body();
            if (oldBody instanceof FormBody) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                Request.Builder newRequestBuild = oldRequest.newBuilder();
                RequestBody formBody = formBodyBuilder.build();
                postBodyString = bodyToString(oldRequest.body());
                postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
                newRequestBuild.post(RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                        postBodyString));
            } else if (oldBody instanceof MultipartBody) {
                // Each multipart part's body is written out in full and the results are joined,
                // each followed by a newline.
                MultipartBody oldBodyMultipart = (MultipartBody) oldBody;
                List<MultipartBody.Part> oldPartList = oldBodyMultipart.parts();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (MultipartBody.Part part : oldPartList) {
                    builder.addPart(part);
                    postBodyString += bodyToString(part.body()) + "\n";
                }
                Request.Builder newRequestBuild = oldRequest.newBuilder();
                newRequestBuild.post(builder.build());
            } else {
                oldRequest.newBuilder();
            }
        }
        return postBodyString;
    }

    /**
     * Serialises a body into an in-memory buffer and reads it back as UTF-8. A null body gives "",
     * and an IOException gives the fixed text "did not work" instead of propagating.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
