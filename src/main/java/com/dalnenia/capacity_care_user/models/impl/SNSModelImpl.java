/*
 * Sends community requests to a fixed host, mostly to its api.php endpoint, through OkHttpUtils
 * and passes the raw response text to an SNSCallBack. Each method builds its request in one of
 * several ways: a GET with mod, act and extra values in the query, a GET with a map of params, a
 * POST form, or a multipart upload. Every method then attaches the same StringCallback, which logs
 * under the "snsApi" tag and forwards the error or body only when the callback is non-null. No
 * state is kept between calls, so the methods can be called in any order, and no response is
 * parsed here.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.SNSModel;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * SNS社区的请求数据类
 */

public class SNSModelImpl implements SNSModel {
    /**
     * @param mod      模块名
     * @param act      方法
     * @param callBack 回调
     */
    @Override
    public void getRequest(String mod, String act, final SNSCallBack callBack) {
        // mod and act are joined straight into the query, so mod "weiba" and act "index" request
        // api.php?mod=weiba&act=index. Values go into the URL exactly as passed, so callers must
        // supply query-safe text.
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act)
                .build()
                .execute(new StringCallback() {
                    // Request failures arrive here. The message is logged first, then the
                    // exception is forwarded only if a callback was given, so with a null callback
                    // the call is fire-and-forget and only the log shows the outcome.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    // The whole body is logged before it is forwarded, so every response text ends
                    // up in the log, whether or not a callback exists.
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * 网络请求
     *
     * @param mod
     * @param act
     * @param callBack
     */
    @Override
    public void getRequestAll(String mod, String act, Map<String, String> map, final SNSCallBack callBack) {
        // Starts from the same mod/act URL as getRequest and adds every map entry through
        // addParams. map must be non-null, because iterating the keySet of a null map throws
        // NullPointerException before any request is built or sent.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act);
        // Each key is looked up again with map.get, so a key mapped to null passes a null value on
        // to addParams.
        for (String s : map.keySet()) {
            getBuilder.addParams(s, map.get(s));
        }
        // The built request carries both the literal mod/act query and the added params. The
        // handlers below behave exactly as in getRequest.
        getBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }


    /**
     * get请求
     *
     * @param url      不传的话默认 /api.php
     * @param mod      模块
     * @param act      方法
     * @param key      后面加的参数名称
     * @param id       参数值
     * @param callBack 回调
     */
    @Override
    public void getURLRequest(String url, String mod, String act, String key, int id, final SNSCallBack callBack) {
        // The path is assembled piece by piece: a non-empty url replaces "/api.php", mod opens the
        // query with '?', and act and the key/id pair follow with '&'. Example: empty url, mod
        // "weiba", act "detail", key "post_id" and id 12 give
        // /api.php?mod=weiba&act=detail&post_id=12.
        StringBuffer buffer = new StringBuffer();
        if (StringUtils.notEmpty(url)) {
            buffer.append(url);
        } else {
            buffer.append("/api.php");
        }
        if (StringUtils.notEmpty(mod)) {
            buffer.append("?mod=" + mod);
        }
        // act is always joined with '&', so it forms a proper query only after a non-empty mod has
        // opened it with '?'.
        if (StringUtils.notEmpty(act)) {
            buffer.append("&act=" + act);
        }
        // An id of zero or below drops the key pair entirely, and key is then ignored.
        if (id > 0) {
            buffer.append("&" + key + "=" + id);
        }
        // The final URL is the fixed host, then "/", then the built path, so the url argument is a
        // path under that host rather than a full address.
        OkHttpUtils.get()
                .url("http://www.sns-host.example/" +  buffer.toString())
                .build()
                .execute(new StringCallback() {
                    // The handler's own id parameter shadows the method's id argument inside these
                    // callbacks. The outer id only affects the URL built above.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * 网络请求
     *
     * @param map
     * @param callBack
     */
    @Override
    public void postRequest(Map<String, String> map, final SNSCallBack callBack) {
        // Posts map as form fields to api.php. The URL has no query, so any mod and act the server
        // needs must be entries in map.
        PostFormBuilder build = OkHttpUtils.post().url("http://www.sns-host.example//api.php");
        build.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Multipart upload that sends the text fields from map together with every File in fileName
     * under the single form name fileKey. OkHttpUtils' files() takes each map key as the reported
     * file name and each value as the file to send.
     */
    @Override
    public void uploadMoreRequest(Map<String, String> map, String fileKey, Map<String, File> fileName, final SNSCallBack callBack) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("http://www.sns-host.example//api.php");
        // params returns the builder itself, so the field map and the files end up in one request.
        PostFormBuilder params = builder.params(map);
        params.files(fileKey, fileName)
                .addHeader("Content-Type", "multipart/form-data;")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Same as uploadMoreRequest but for one file, sent under fileKey. fileName is the name the
     * server receives, independent of the file's name on disk.
     */
    @Override
    public void uploadRequest(Map<String, String> map, String fileKey, String fileName, File file, final SNSCallBack callBack) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("http://www.sns-host.example//api.php");
        PostFormBuilder params = builder.params(map);
        params.addFile(fileKey, fileName, file)
                .addHeader("Content-Type", "multipart/form-data;")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends the map fields plus two files in one multipart request: the image under fileImageKet
     * and the video under videoKey, each with its own reported name, in that order.
     */
    @Override
    public void uploadVideo(Map<String, String> map, String fileImageKet, String fileImageName, File imagefile, String videoKey, String videoName, File videofile, final SNSCallBack callBack) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("http://www.sns-host.example//api.php");
        PostFormBuilder params = builder.params(map);
        params.addFile(fileImageKet, fileImageName, imagefile)
                .addFile(videoKey, videoName, videofile)
                .addHeader("Content-Type", "multipart/form-data;")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Paging request that appends count and max_id after mod and act. For example, count 10 and
     * max_id 0 give ...&count=10&max_id=0. Both are ints and are always sent, so a zero is sent as
     * 0 rather than left out.
     */
    @Override
    public void getAllPost(int count, int max_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&count=" + count + "&max_id=" + max_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends feed_id as a query value after mod and act. Which action happens depends only on the
     * mod and act strings the caller supplies.
     */
    @Override
    public void setDigg(int feed_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&feed_id=" + feed_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Builds exactly the same URL shape as setDigg, so only the mod and act passed in make the two
     * requests differ.
     */
    @Override
    public void deletePost(int feed_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&feed_id=" + feed_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * user_id goes into the query the same way feed_id does in setDigg.
     */
    @Override
    public void setFlowing(int user_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&user_id=" + user_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Carries two ids, user_id then commentid, after mod and act. The parameter name here is
     * commentid, while deletePostCommand sends comment_id.
     */
    @Override
    public void deleteCommand(int user_id, String mod, String act, int commentid, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&user_id=" + user_id + "&commentid=" + commentid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Here the four values go through addParams instead of being joined into the URL string, so
     * the builder itself places them on the request. Ints are turned into text with + "", and
     * content is passed as given.
     */
    @Override
    public void comments(int feed_id, int to_comment_id, String content, int from, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act)
                .addParams("feed_id", feed_id + "")
                .addParams("to_comment_id", to_comment_id + "")
                .addParams("content", content)
                .addParams("from", from + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends a single comment_id after mod and act, in the same way as deletePost.
     */
    @Override
    public void deletePostCommand(int comment_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&comment_id=" + comment_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * weiba_id and post_id are ints converted with + "", while post_uid is already a String and is
     * passed unchanged.
     */
    @Override
    public void zan(int weiba_id, int post_id, String post_uid, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act)
                .addParams("weiba_id", weiba_id + "")
                .addParams("post_id", post_id + "")
                .addParams("post_uid", post_uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * weiba_id is appended after mod and act as a plain query value.
     */
    @Override
    public void weibaFlow(int weiba_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act + "&weiba_id=" + weiba_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * The weiba_id argument is sent under the parameter name feed_id, so the request contains
     * feed_id, not weiba_id.
     */
    @Override
    public void weiboFavorite(int weiba_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act)
                .addParams("feed_id", weiba_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends four int ids through addParams, each converted to text, so weiba_id 3 becomes "3".
     * weiboFavorite, whose name differs by one letter, sends a single feed_id instead.
     */
    @Override
    public void weibaFavorite(int weiba_id, int post_id, int post_uid, int user_id, String mod, String act, final SNSCallBack callBack) {
        OkHttpUtils.get()
                .url("http://www.sns-host.example//api.php" + "?" + "mod=" + mod + "&act=" + act)
                .addParams("weiba_id", weiba_id + "")
                .addParams("post_id", post_id + "")
                .addParams("post_uid", post_uid + "")
                .addParams("user_id", user_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("snsApi", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("snsApi", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }
}
