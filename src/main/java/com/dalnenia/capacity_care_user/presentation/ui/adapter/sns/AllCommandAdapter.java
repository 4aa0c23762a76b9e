/*
 * Binds comment rows under a post. Each row shows the commenter's name and the rich text of the
 * comment. Mentions written as "@name：" are turned into highlighted user spans, and a "see more"
 * link shows only on the last row of a list longer than three. Clicks on the content and on "see
 * more" are only registered as child clicks, for the adapter's listener to handle.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllCommandAdapter extends BaseQuickAdapter<WeiBoBean.CommentInfoBean,BaseViewHolder> {
    public AllCommandAdapter(int layoutResId, @Nullable List<WeiBoBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiBoBean.CommentInfoBean entity) {
        TextView tv_reply_name=helper.getView(R.id.tv_reply_name);
        RichTextView tv_command_content=helper.getView(R.id.tv_command_content);
        TextView tv_see_more=helper.getView(R.id.tv_see_more);
        // Example: with five comments, only position 4 shows "see more". With three or fewer
        // comments, every row hides it.
        if(getData().size()>3){
            if(helper.getPosition()==getData().size()-1){
                tv_see_more.setVisibility(View.VISIBLE);
            }else {
                tv_see_more.setVisibility(View.GONE);
            }

        }else {
            tv_see_more.setVisibility(View.GONE);
        }
        StringUtils.initEnjo(mContext,entity.getContent());
        // The lazy match stops at the first full-width colon after an @. For example, "@Li：hi"
        // yields the match "@Li：".
        Pattern p2 = Pattern.compile("@.*?："); //正则表达式
        Matcher matcher2  =  p2.matcher(entity.getContent());
        boolean flag=true;
        List<UserModel> nameList = new ArrayList<>();
        nameList.clear();
        while(matcher2.find())  {
            flag=false;
            // Two spaces are added after each mention in the bean's content. The change stays in
            // the entity, and the same text is later handed to setRichText.
            entity.setContent(entity.getContent().replace(matcher2.group(),matcher2.group()+"  "));
            UserModel userModel1 = new UserModel();
            // Every mention gets the comment's to_uid as its id. The name drops only the leading
            // @, so "@Li：" becomes "Li：".
            userModel1.setUser_id(""+entity.getTo_uid());
            userModel1.setUser_name(matcher2.group().substring(1,matcher2.group().length()));
            nameList.add(userModel1);
        }
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userModel) {
                if(!StringUtils.isEmpty(userModel.getUser_id())){
                    Integer.parseInt(userModel.getUser_id());
                }
            }
        };
        tv_command_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        tv_command_content.setRichText(entity.getContent(),nameList,null);
        tv_command_content.setAtColor(Color.RED);
        tv_command_content.setNeedNumberShow(true);

        // flag stays true only when no mention matched. In that case a colon follows the name;
        // otherwise the mention text already ends in one.
        if(flag){
            tv_reply_name.setText(entity.getUser_info().getUname()+":");
        }else {
            tv_reply_name.setText(entity.getUser_info().getUname());
        }
        helper.addOnClickListener(R.id.tv_command_content);
        helper.addOnClickListener(R.id.tv_see_more);
    }
}
