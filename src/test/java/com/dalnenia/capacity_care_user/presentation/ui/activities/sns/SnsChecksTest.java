/*
 * Checks the community screens' input rules against a local back end as user 10001. Empty post,
 * comment, remark and profile edits are each refused with a toast. The feed's reply button changes
 * colour with the length of the typed text. A taken nickname is refused without renaming the user,
 * and the contact search reports when nothing matches. Toasts may come after a round trip, so the
 * toast helper waits for the expected text instead of reading it once.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.AllPostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The community's checks: empty texts, the comment button's length hint, a nickname taken, a search with no match. */
@RunWith(RobolectricTestRunner.class)
public class SnsChecksTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles until the latest toast equals the given text. A toast left by an earlier step still
     * counts, which is why the search check below resets the shadow first.
     */
    private static void toast(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusesEmptyTexts() {
        // Seeds a post so the detail screen below, opened with feed_id 1, has one to show.
        server.store().sns.addPost(3, "post", "王强的日常");
        Robolectric.buildActivity(CreateWeiboActivity.class).setup().get().findViewById(R.id.tv_right).performClick();
        toast("请输入微博内容");

        WeiBoDetailActivity detail = Robolectric.buildActivity(WeiBoDetailActivity.class, new Intent().putExtra("feed_id", 1)).setup().get();
        detail.findViewById(R.id.tv_conmand).performClick();
        toast("请输入评论");

        ModelUserBean li = new ModelUserBean();
        // Only the uid is set; the remark screen receives the bean through the modelUserBean
        // extra.
        li.setUid(2);
        SNSModifyRemarkActivity remark = Robolectric.buildActivity(SNSModifyRemarkActivity.class, new Intent().putExtra("modelUserBean", li)).setup().get();
        remark.findViewById(R.id.tv_right).performClick();
        toast("备注不能为空");

        // modifyType 1, used in the next test with a starting name, edits the nickname; here type
        // 2 is opened with no starting value.
        ModifySNSInfoActivity edit = Robolectric.buildActivity(ModifySNSInfoActivity.class, new Intent().putExtra("modifyType", 2)).setup().get();
        edit.findViewById(R.id.tv_save).performClick();
        toast("请输入要修改的信息");
        // A refused save must leave the editor open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void feedCommentButtonShowsWhetherTheTextIsLongEnough() {
        server.store().sns.addPost(3, "post", "王强的日常");
        // The fragment is hosted so getView returns its layout; the test then waits for the seeded
        // post's text to show up in it.
        View feed = SnsSupport.host(new AllPostFragment()).getView();
        SnsSupport.waitFor(feed, "王强的日常");
        SnsSupport.row((RecyclerView) feed.findViewById(R.id.post_list), "王强的日常").findViewById(R.id.ll_reply).performClick();
        // Tapping reply opens a dialog whose view holds the comment box and the send button.
        View sheet = SnsSupport.dialog();
        EditText text = sheet.findViewById(R.id.et_comment);
        View send = sheet.findViewById(R.id.btn_send_comment);
        text.setText("好的");
        // Two characters leave the button grey (#D8D8D8) and three turn it orange (#FFB568), so
        // the switch falls between two and three characters. The colour is only a hint, since a
        // blank text is still refused on send.
        assertEquals(Color.parseColor("#D8D8D8"), ((ColorDrawable) send.getBackground()).getColor());
        text.setText("好的呀");
        assertEquals(Color.parseColor("#FFB568"), ((ColorDrawable) send.getBackground()).getColor());
        // A single space counts as empty when sending.
        text.setText(" ");
        send.performClick();
        toast("回复内容不能为空");
    }

    @Test
    public void refusesATakenNicknameAndReportsNoMatch() {
        ModifySNSInfoActivity edit = Robolectric.buildActivity(ModifySNSInfoActivity.class,
                new Intent().putExtra("modifyType", 1).putExtra("name", "张伟")).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李娜");
        edit.findViewById(R.id.tv_save).performClick();
        toast("该昵称已被使用,请重试！");
        assertFalse(edit.isFinishing());
        // The stored nickname of member 1 must still be 张伟 after the refusal.
        assertEquals("张伟", server.store().sns.members.get(1).uname);

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Opening the contacts screen already raises the no-match toast before any search.
        toast("暂无搜索结果");
        // Cleared so the next wait can only pass on a toast raised by the search itself.
        ShadowToast.reset();
        EditText search = contacts.findViewById(R.id.et_search);
        search.setText("不存在");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("暂无搜索结果");
    }
}
