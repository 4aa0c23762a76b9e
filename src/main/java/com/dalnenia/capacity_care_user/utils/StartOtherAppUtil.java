/*
 * Opens the SMS app through an ACTION_SENDTO intent with a smsto: recipient and a prefilled body.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开其他应用
 */
public class StartOtherAppUtil {

    /**
     * 打开短信，填好收件人和内容
     */
    public static void openMessage(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        // Throws ActivityNotFoundException when no installed app handles smsto:.
        context.startActivity(intent);
    }
}
