/*
 * Stateless helpers: emptiness tests, regex checks for phone numbers, passwords and user names,
 * and conversions between second-based timestamps and formatted dates. They also build paging
 * filter keys, drive the keyboard and clipboard, decode unicode escapes, and compress, thumbnail
 * or save bitmaps.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串、时间戳、输入校验工具
 */
public class StringUtils {

    public static boolean notEmpty(String str) {
        // Null, blank text and the exact text "null" count as empty; the "null" match is untrimmed
        // and case-sensitive, so " null" and "NULL" count as filled.
        return str != null && str.trim().length() > 0 && !"null".equals(str);
    }

    public static boolean isEmpty(String str) {
        return !notEmpty(str);
    }

    public static boolean listNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNo(String mobile) {
        // e.g. 13800000000 passes, while +8613800000000 or a 12-digit number fails.
        return mobile != null && Pattern.matches("^1[0-9]{10}$", mobile);
    }

    /**
     * 密码只能是数字或字母组合
     */
    public static boolean isPassword(String password) {
        return password != null && Pattern.matches("^[0-9A-Za-z]+$", password);
    }

    /**
     * 用户名：中文、英文、数字，2-10 位
     */
    public static boolean isUserName2(String userName) {
        // Each Chinese character counts as one toward the 2 to 10 limit; spaces and punctuation
        // fail.
        return userName != null && Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9]{2,10}$", userName);
    }

    /**
     * 图片转 PNG 字节（微信分享的缩略图）；needRecycle 为 true 时转完回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // After recycle the caller must not draw or reuse bmp; its bytes are already in
            // output.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 按格式把时间字符串转成时间戳（秒）
     */
    public static String dateToStamp(String time, String pattern) {
        try {
            // Parses with the default locale and time zone, and text that does not parse gives "".
            // Division truncates, e.g. 1700000000999 ms gives "1700000000".
            Date date = new SimpleDateFormat(pattern).parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 当前时间戳（秒）
     */
    public static String getDateTamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 时间戳（秒）按格式转成时间字符串
     */
    public static String stampToDate(String seconds, String pattern) {
        if (!notEmpty(seconds)) {
            return "";
        }
        try {
            // Seconds go back to milliseconds, e.g. "1700000000" becomes 1700000000000;
            // non-numeric text gives "".
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 分页查询的过滤条件：fixed[index][field]、fixed[index][data][type|comparison|value]
     */
    public static Map<String, String> getPageParam(Map<String, String> map, int index, String field, String value, String comparison, String type) {
        // e.g. index 0, field "status", type "string", comparison "eq", value "1" adds
        // fixed[0][field]=status and three fixed[0][data][…] keys. Each filter needs its own
        // index, or its keys overwrite another's.
        map.put("fixed[" + index + "][field]", field);
        map.put("fixed[" + index + "][data][type]", type);
        map.put("fixed[" + index + "][data][comparison]", comparison);
        map.put("fixed[" + index + "][data][value]", value);
        // Returns the same map it was given, so calls can be chained.
        return map;
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyborad(Context context, EditText editText) {
        // Focus comes first so the input method has a focused view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    // ---- 社区 ----

    /**
     * 复制文字到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 服务端提示：把其中的 \\uXXXX 转回文字；null 为空串
     */
    public static String getCountry(String msg) {
        if (msg == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < msg.length()) {
            if (msg.startsWith("\\u", i) && i + 6 <= msg.length() && msg.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                // Each escape yields one UTF-16 char, so a surrogate pair written as two escapes
                // rebuilds one character.
                out.append((char) Integer.parseInt(msg.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(msg.charAt(i++));
            }
        }
        return out.toString();
    }

    /**
     * 表情：表情以 Unicode 字符写在文字里，显示前不需要转换
     */
    public static void initEnjo(Context context, String text) {
    }

    /**
     * 视频缩略图，缩放到 width×height；取不到画面时为同样大小的灰色图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // Returns null when no frame can be read; kind selects the thumbnail size class.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the scaled copy exists.
            return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        // The fallback has exactly the requested size, so callers never get null.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    /**
     * 把图片存成缓存目录里的 JPEG，返回文件路径
     */
    public static String savePic(Bitmap bitmap) {
        // Written to the app cache directory, which the system may clear.
        File file = new File(SpUtil.applicationContext.getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
