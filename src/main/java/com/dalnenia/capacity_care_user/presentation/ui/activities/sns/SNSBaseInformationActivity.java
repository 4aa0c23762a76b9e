/*
 * Shows a social-profile user's basic details (avatar, name, sex, remark, location and intro) and
 * lets the owner edit some of them. init reads the profile from the launching intent, fills the
 * views and sets isSelf when the stored SNS uid matches the profile's uid; isSelf then decides
 * which edit arrows show and which clicks do anything. Sex is changed in place through an options
 * picker that posts straight to the server. Name and intro edits go to ModifySNSInfoActivity, and
 * the avatar goes through the gallery picker; onActivityResult applies both results and uploads
 * the avatar. Both server calls parse the reply as FllowBean and treat status 0 as a failure.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.BitmapUtil;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SNSBaseInformationActivity extends BaseActivity {
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right1)
    ImageView imgRight1;
    @Bind(R.id.img_right2)
    ImageView imgRight2;
    @Bind(R.id.title_line)
    TextView titleLine;
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.iv01)
    ImageView iv01;
    @Bind(R.id.tv_change_user_info)
    TextView tvChangeUserInfo;
    @Bind(R.id.iv02)
    ImageView iv02;
    @Bind(R.id.rl_mycenter_home_userinfo)
    LinearLayout rlMycenterHomeUserinfo;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.iv03)
    ImageView iv03;
    @Bind(R.id.rl_sex)
    LinearLayout rlSex;
    @Bind(R.id.tv_bz)
    TextView tvBz;
    @Bind(R.id.iv04)
    ImageView iv04;
    @Bind(R.id.rl_bz)
    LinearLayout rlBz;
    @Bind(R.id.tv_addre)
    TextView tvAddre;
    @Bind(R.id.iv05)
    ImageView iv05;
    @Bind(R.id.rl_addre)
    LinearLayout rlAddre;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.iv06)
    ImageView iv06;
    @Bind(R.id.rl_jj)
    LinearLayout rlJj;
    @Bind(R.id.ll_oauth_info)
    LinearLayout llOauthInfo;
    @Bind(R.id.scrollView1)
    ScrollView scrollView1;


    /**
     * Profile passed as the "modelUserBean" serializable extra; it stays null if the extra is
     * absent, and then every view keeps its layout text.
     */
    private ModelUserBean modelUserBean;
    /**
     * True only when the bean exists and its uid equals the stored SNS uid; every edit path in
     * onClick checks it.
     */
    private boolean isSelf;
    /**
     * Sex picker built once in initPiker and shown from the sex row only for the owner.
     */
    OptionsPickerView opView1;
    /**
     * 修改用户头像
     */
    public static final int REQUEST_01 = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_sns_base_information;
    }

    @Override
    protected void init() {
        // Sets the fixed title text and hides the right-hand title action for every viewer.
        titlebarTitle.setText("基本信息");
        tvRight.setVisibility(View.GONE);

        modelUserBean = (ModelUserBean) getIntent().getSerializableExtra("modelUserBean");

        if (modelUserBean != null) {
            userName = modelUserBean.getUname();
            String location = modelUserBean.getLocation();
            tvAddre.setText(location);

            String intro = modelUserBean.getIntro();
            // The literal text "null" and the placeholder itself are treated like a missing intro,
            // so all three cases show the same default sentence.
            if (intro == null || intro.isEmpty() || intro.equals("null") || intro.equals("暂无简介")) {
                tvJj.setText("这家伙很懒，什么也没留下");
            } else {
                tvJj.setText(modelUserBean.getIntro());
            }

            // An empty remark shows a fixed placeholder instead of a blank row.
            tvBz.setText(StringUtils.notEmpty(modelUserBean.getRemark()) ? modelUserBean.getRemark() : "暂无备注");
            tvChangeUserInfo.setText(modelUserBean.getUname());
            Glide.with(this)
                    .load(modelUserBean.getAvatar())
                    .into(head);
            tvSex.setText(modelUserBean.getSex());


            // Ownership is decided once here; a later change to the stored uid does not update
            // isSelf.
            if (
                    SpUtil.getSNS_UID() == modelUserBean.getUid()) {
                isSelf = true;
            }
        }

        // The owner branch leaves iv04 at its layout visibility, while the other branch hides it
        // along with the other arrows, tvHead and tvRight.
        if (isSelf) {
            iv01.setVisibility(View.VISIBLE);
            iv02.setVisibility(View.VISIBLE);
            iv03.setVisibility(View.VISIBLE);
            iv05.setVisibility(View.VISIBLE);
            iv06.setVisibility(View.VISIBLE);
            tvHead.setVisibility(View.VISIBLE);
        } else  {
            iv01.setVisibility(View.GONE);
            iv02.setVisibility(View.GONE);
            iv03.setVisibility(View.GONE);
            iv04.setVisibility(View.GONE);
            iv05.setVisibility(View.GONE);
            iv06.setVisibility(View.GONE);
            tvHead.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
        // The picker is built for every viewer, but onClick shows it only when isSelf is true.
        initPiker();
    }

    /**
     * The picker has one level with two entries, so options1 is 0 or 1 and indexes sexList
     * directly; the other two levels are ignored.
     */
    private void initPiker() {
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                // The label changes before the server replies, so it shows the new value even when
                // the save fails.
                tvSex.setText(sexList.get(options1));
                // Maps the chosen label to the request code: index 0 gives 1 and index 1 gives 2,
                // so picking the second entry sends sex=2.
                int j = "男".equals(sexList.get(options1)) ? 1 : 2;
                modifyUserInfo(j);
            }
        }).build();

        opView1.setPicker(sexList);
    }

    String userName;

    /**
     * Every id here must also have a case below; an id without one, such as tv_right, does
     * nothing.
     */
    @OnClick({
            R.id.ll_change_head,
            R.id.rl_jj,
            R.id.rl_mycenter_home_userinfo,
            R.id.titlebar_left,
            R.id.tv_right,
            R.id.rl_sex,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_head:
                // Only the owner may change the avatar; with no bean extra isSelf stays false.
                if (isSelf) {
                    // 头像更换
                    PictureSelector.create(SNSBaseInformationActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .enableCrop(true)// 是否裁剪 true or false
                            .hideBottomControls(false)
                            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                            .circleDimmedLayer(false) // 是否开启圆形剪裁
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .previewEggs(false)//预览时底部缩略图列表是否显示阴影
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(REQUEST_01);
                }

                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.rl_mycenter_home_userinfo:

                // Viewers who are not the owner fall out here without opening the editor.
                if (!isSelf) break;
                // The current label is passed as the editor's start value; request code 3 is used
                // for both the name and the intro editor.
                String tvName = tvChangeUserInfo.getText().toString();

                Intent intent = new Intent(this, ModifySNSInfoActivity.class);
                intent.putExtra("modifyType", 1);
                intent.putExtra("name", tvName);
                startActivityForResult(intent, 3);

                break;
            case R.id.rl_jj:
                if (!isSelf) break;
                // The displayed intro is sent as is, so when it shows the default sentence that
                // sentence is what the editor receives.
                String tvjj = tvJj.getText().toString();
                Intent intent02 = new Intent(this, ModifySNSInfoActivity.class);
                intent02.putExtra("modifyType", 2);
                intent02.putExtra("intro", tvjj);
                startActivityForResult(intent02, 3);
                break;
            case R.id.rl_sex:

                if (isSelf && opView1 != null) {
                    opView1.show();
                }
                break;
        }
    }

    /**
     * Posts one field, sex as "1" or "2", together with the mod and act routing keys. A reply with
     * status 0 shows the server message with a retry note and broadcasts the code-error action
     * with code 403; any other status shows a success toast. An empty reply or an onError call
     * leaves the screen unchanged.
     */
    private void modifyUserInfo(int sex) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", "" + sex);
        map.put("mod", "User");
        map.put("act", "save_user_info");

        new SNSModelImpl()
                .postRequest(map, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String succes = (String) response;

                        if (StringUtils.notEmpty(succes) && StringUtils.notEmpty(succes)) {
                            // Only the status and message of the parsed FllowBean are read.
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(SNSBaseInformationActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            } else {
                                ToastUtil.showToast(SNSBaseInformationActivity.this, "修改成功");
                            }
                        }

                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
    }

    /**
     * Branches on resultCode first, then on requestCode inside the RESULT_OK case. A null data
     * intent, including a cancelled picker, skips all handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    // The picker runs in single-selection mode, and the code reads item 0 of the
                    // returned list.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The cropped file path is used because crop is turned on when the gallery is
                    // opened.
                    String fileStr = selectList.get(0).getCutPath();
                    switch (requestCode) {
                        case REQUEST_01:
                            //上传图片到服务器
                            Glide.with(this)
                                    .load(fileStr)
                                    .into(head);
                            modifyImage(fileStr);
                            break;
                    }
                    break;
                // A result code of 3 carries the edited text in "modifyStr" and, in "modifyType",
                // which label to update.
                case 3:
                    String modifyStr = data.getStringExtra("modifyStr");
                    int modify = data.getIntExtra("modifyType", 0);
                    // Type 1 updates the name and type 2 the intro; any other value, including the
                    // default 0, changes nothing.
                    switch (modify) {
                        case 1:
                            tvChangeUserInfo.setText(modifyStr);
                            break;
                        case 2:
                            tvJj.setText(modifyStr);
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * Uploads the image under the current SNS uid with the same status handling as modifyUserInfo.
     */
    private void modifyImage(String fileStr) {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "User");
        map.put("act", "upload_avatar");
        map.put("user_id", "" + SpUtil.getSNS_UID());

        // The picked image is first compressed by BitmapUtil, and the upload sends the file at the
        // path it returns.
        File file = new File(BitmapUtil.compressImage(fileStr));
        new SNSModelImpl()
                .uploadRequest(map, "Filedata", file.getName(), file, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String succes = (String) response;
                        if (StringUtils.notEmpty(succes)) {
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(SNSBaseInformationActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            } else {
                                ToastUtil.showToast(SNSBaseInformationActivity.this, "修改成功");
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
    }
}
