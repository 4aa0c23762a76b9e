/*
 * Shows one family member passed in the launching Intent and lets the user remove that member.
 * init reads the "member" extra into dataBean and fills the title, name, phone and avatar from it.
 * onClick either closes the screen or sends a delete request for dataBean's id through
 * FamilyManagerModelImpl, closing the screen once a response arrives. dataBean is the only state
 * the two methods share, and init sets it once.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;
import com.dalnenia.capacity_care_user.models.impl.FamilyManagerModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.FamilyManagerBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareMemberActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    /**
     * Null when the Intent has no "member" extra; also null-checked in onClick.
     */
    FamilySeeBean.DataBean dataBean;
    @Override
    protected int initContentView() {
        return R.layout.activity_share_member;
    }


    @Override
    protected void init() {
        // The extra may be missing, so every later use of dataBean has to handle null; the click
        // handler for tv_add checks it as well.
        dataBean = (FamilySeeBean.DataBean) getIntent().getSerializableExtra("member");
        if (dataBean != null && dataBean.getMember() != null) {
            toolbarTitle.setText(dataBean.getMember().getNickname());
            tvName.setText(dataBean.getMember().getNickname());
            tvPhone.setText(dataBean.getMember().getMobile());
            // The avatar is loaded only for a non-empty face URL; otherwise head keeps the image
            // the layout gives it.
            if (StringUtils.notEmpty(dataBean.getMember().getFace()))
                Glide.with(this).load(dataBean.getMember().getFace()).into(head);
        }
        // The right-hand toolbar image is hidden whether or not a member was passed.
        imgRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                if (dataBean == null)
                    break;
                FamilyManagerModelImpl familyManagerModel = new FamilyManagerModelImpl();
                // Concatenating with "" turns the id into the String the model expects, so an id
                // of 42 is sent as "42".
                familyManagerModel.deleteFamily(dataBean.getId()+"", new FamilyManagerBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Only a successful response closes the screen; onError does nothing, so
                        // on failure the member stays shown.
                        finish();
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
                break;

        }
    }
}
