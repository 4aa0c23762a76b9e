/*
 * Binds each consultation history record to a card that shows the member and the doctor, plus the
 * template name and time. The member and doctor blocks are filled only when their nested objects
 * are present. Avatars load through Glide only when a face URL passes StringUtils.notEmpty.
 * Tapping anywhere on the card opens DiagnosisActivity in edit mode for that record, with the shop
 * id read from SpUtil at tap time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.ChekListHistoryBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.DiagnosisActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CheckListHistoryAdapter extends BaseQuickAdapter<ChekListHistoryBean.DataBean, BaseViewHolder> {
    public CheckListHistoryAdapter(int layoutResId, @Nullable List<ChekListHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChekListHistoryBean.DataBean item) {
        // Member avatar.
        CircleImageView head = helper.getView(R.id.iv_head);
        //医生头像
        CircleImageView iv_doctor_head = helper.getView(R.id.iv_doctor_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_sex = helper.getView(R.id.tv_sex);
        TextView tv_age = helper.getView(R.id.tv_age);
        //问诊类型
        TextView tv_check_type = helper.getView(R.id.tv_check_type);
        //医生的姓名
        TextView tv_doctor_name = helper.getView(R.id.tv_doctor_name);
        //医生性别、岁数
        TextView tv_doctor_sex = helper.getView(R.id.tv_doctor_sex);
        TextView tv_doctor_age = helper.getView(R.id.tv_doctor_age);
        //职业主要内容和为从业年限
        TextView doctor_type = helper.getView(R.id.doctor_type);
        TextView doctor_age = helper.getView(R.id.doctor_age);
        //医生地址
        TextView tv_docotor_address = helper.getView(R.id.tv_docotor_address);
        //问诊时间
        TextView tv_check_time = helper.getView(R.id.tv_check_time);


        // The name comes from the record itself, so it is set even when the member object is
        // missing.
        tv_name.setText(item.getMember_nickname());
        ChekListHistoryBean.DataBean.MemberBean member = item.getMember();
        // Without a member, the avatar, age and sex views are left untouched.
        if (member != null) {
            if (StringUtils.notEmpty(member.getFace()))
                Glide.with(mContext).load(member.getFace()).into(head);
            tv_age.setText(member.getAge() + "岁");
            // Sex 0 shows 女; any other value shows 男.
            tv_sex.setText(member.getSex() == 0 ? "女" : "男");
        }
        tv_check_type.setText(item.getTemplate_name());
        ChekListHistoryBean.DataBean.DoctorBean doctorBean = item.getDoctor();
        if (doctorBean != null) {
            if (StringUtils.notEmpty(doctorBean.getFace()))
                Glide.with(mContext).load(doctorBean.getFace()).into(iv_doctor_head);
            tv_doctor_name.setText(doctorBean.getNickname());
            tv_doctor_age.setText(doctorBean.getAge() + "岁");
            tv_doctor_sex.setText(doctorBean.getSex() == 0 ? "女" : "男");
            // doctor_type is written only when non-empty; otherwise the view keeps the text it
            // had.
            if (StringUtils.notEmpty(doctorBean.getDoctor_type()))
                doctor_type.setText(doctorBean.getDoctor_type());
            // For example, doctor_age 5 shows 从业5年.
            doctor_age.setText("从业" + doctorBean.getDoctor_age() + "年");
            tv_docotor_address.setText(doctorBean.getAddress());
        }
        // Formatted with Chinese date units in the pattern yyyy年MM月dd日 HH:mm.
        tv_check_time.setText(StringUtils.stampToDate(item.getCreate_time() + "", "yyyy年MM月dd日 HH:mm"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same extras as the check list rows: type edit, checkId as a string, and
                // shopId.
                Intent intent = new Intent(mContext, DiagnosisActivity.class).putExtra("type", "edit").putExtra("checkId", item.getId() + "")
                        .putExtra("shopId", SpUtil.getShopId());
                mContext.startActivity(intent);
            }
        });
    }
}
