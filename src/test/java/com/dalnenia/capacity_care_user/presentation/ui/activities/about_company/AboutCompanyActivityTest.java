/*
 * Exercises every row of the about screen through Robolectric shadows instead of real dialers,
 * mail apps or share targets. Started intents come from the activity's shadow queue, and toasts
 * and dialogs come from their shadows. withText walks a view tree to reach controls inside dialogs
 * by their text. The test follows the phone dialog to a call intent, the email row to a chooser
 * around a mail intent, the share row to a toast, and the two agreement rows to their pages.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.about_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.activities.UserAgreementActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Contact us (call customer service, share to WeChat), the user agreement and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AboutCompanyActivityTest {

    /** The view of the tree showing exactly this text, or null. */
    public static View withText(View view, String text) {
        // The search is depth-first with children in index order, so when several views show the
        // same text the first one wins. The text must match in full, and any TextView subclass,
        // such as a Button, counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Reached for a leaf that does not match and for a group with no matching descendant,
        // including an empty one.
        return null;
    }

    @Test
    public void callsSharesAndOpensTheAgreements() {
        AboutCompanyActivity activity = Robolectric.buildActivity(AboutCompanyActivity.class).setup().get();
        assertEquals("关于", activity.toolbarTitle.getText().toString());

        activity.findViewById(R.id.rl_about_customer_phone).performClick();
        // The phone row opens a dialog, and its decor view is the root searched for the message
        // and the call button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The message includes its embedded line breaks, and withText compares the whole text, so
        // they must be part of the expected string.
        assertTrue(withText(dialog, "拨打电话\n\n4000000000") != null);
        withText(dialog, "呼叫").performClick();
        // getNextStartedActivity removes the intent from the queue, so each row's check sees only
        // the intent that row started.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        activity.findViewById(R.id.rl_company_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, so the address is read from the inner
        // intent.
        assertEquals("mailto:contact@mail.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        activity.findViewById(R.id.tv_send).performClick();
        // No share client is installed in the test environment, so the share row shows this toast
        // instead of starting anything.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_yszc).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ConstantHttp.URL_WEB_BASE + "app-hold-harmless-agreement", privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));

        // Pending main-thread work is run before the last row is tapped.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_fwxy).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement intent is replayed into a real UserAgreementActivity to check its title
        // and that the body text is filled.
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        assertEquals("用户服务协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_agreement)).getText().toString().contains("家人共享"));
    }
}
