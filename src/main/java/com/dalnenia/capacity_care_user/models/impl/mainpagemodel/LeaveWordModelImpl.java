/*
 * Reads and sends message-board entries between the user and a doctor, and uploads files to attach
 * to them, all by posting forms through OkHttpUtils. getLeaveWord lists messages for a doctor page
 * by page, addLeaveWord posts a new message carrying text, link, image and voice fields, and
 * uploadLeaveWord and uploadVoice send a file as a multipart upload with a scene tag. Every
 * request reuses the uid field captured when the model was created. Results come back as raw
 * strings or exceptions through LeaveWordCallBack; nothing is parsed here.
 */
package com.dalnenia.capacity_care_user.models.impl.mainpagemodel;

import com.blankj.ALog;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.LeaveWordCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.LeaveWordModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Unlike the other models, this one caches session values in fields instead of reading SpUtil on
 * each request.
 */
public class LeaveWordModelImpl implements LeaveWordModel {
    String token = SpUtil.getAccessToken();
    String uuid = SpUtil.getUUID();
    /**
     * Read once, when the model is constructed; every request below sends this cached value, so a
     * user id stored after construction is not seen by this instance, and a new instance is needed
     * to pick it up.
     */
    String uid = SpUtil.getUserid();

    /**
     * Lists a doctor's messages; start and limi are forwarded unchanged as page_no and page_size.
     */
    @Override
    public void getLeaveWord(String doctor_id, String start, String limi, final LeaveWordCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.LEAVEWORD_UTL)
                .addParams("doctorid", doctor_id)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getLeaveWord" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getLeaveWord" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });

    }

    /**
     * Every message field is sent on every call, whatever msgtype is, so a caller posting plain
     * text still has to pass values for the link, image and voice fields.
     */
    @Override
    public void addLeaveWord(String doctor_id, String doctorname, String msgtype, String msgtext,
                             String msgurltitle, String msgurldescription, String msgurl, String msgImageSrc,
                             String msgVoiceSrc, String hasread, final LeaveWordCallBack callBack) {

        // Logs the message text before the request is built, so it appears in the log even if the
        // request later fails.
        LogUtil.e("text", msgtext);

        // The sender id comes from the cached uid field, but the sender nickname is read from
        // SpUtil at call time, so the two can come from different moments.
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADD_LEAVEWORD_URL)
                .addParams("fromid", uid)
                .addParams("fromnickname", SpUtil.getUserName())
                .addParams("toid", doctor_id)
                .addParams("toname", doctorname)
                .addParams("msgtype", msgtype)
                .addParams("msgtext", msgtext)
                .addParams("msgurltitle", msgurltitle)
                .addParams("msgurldescription", msgurldescription)
                .addParams("msgurl", msgurl)
                .addParams("msgimagesrc", msgImageSrc)
                .addParams("msgvoicesrc", msgVoiceSrc)
                .addParams("hasread", hasread)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("addLeaveWord" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("addLeaveWord" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });

    }

    /**
     * Posts the file as a multipart part named "file", using fileName as the name the server
     * receives instead of the file's own name, plus the scene and the cached uid.
     */
    @Override
    public void uploadLeaveWord(File file, String fileName, String scene, final LeaveWordCallBack callBack) {
        // Logs the upload URL through ALog rather than LogUtil before the request is sent.
        ALog.i(ConstantHttp.UPLOADFILE_URL);
        OkHttpUtils
                .post()
                .url(ConstantHttp.UPLOADFILE_URL)
                .addFile("file", fileName, file)
                .addParams("scene", scene)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    // Any network or I/O failure during the upload arrives here and is passed on
                    // to the callback when one is supplied.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("uploadLeaveWord" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("uploadLeaveWord" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends the same request to the same URL as uploadLeaveWord; apart from the log tag, only the
     * scene value the caller passes can tell the server a voice clip from another attachment.
     */
    @Override
    public void uploadVoice(File file, String fileName, String scene, final LeaveWordCallBack callBack) {
        ALog.i(ConstantHttp.UPLOADFILE_URL);
        OkHttpUtils
                .post()
                .url(ConstantHttp.UPLOADFILE_URL)
                .addFile("file", fileName, file)
                .addParams("scene", scene)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("uploadVoice" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    // The raw response is handed over untouched, so extracting the stored file's
                    // location is left to the callback.
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("uploadVoice" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }
}
