/*
 * Drives the profile edit screen: it fetches the user's profile into labels, lets each field be
 * changed locally through a picker, an edit dialog or the image selector, and sends everything to
 * the server only when save is pressed. oncreate wires the widgets taken from the view's map,
 * builds the sex picker and registers a Glide loader for the image selector. A chosen avatar is
 * shown at once and uploaded, and the returned address is kept in url, which is first filled from
 * the fetched profile and is what editUserInfo submits. The on-screen label texts act as the
 * working copy of the profile, and editUserInfo reads them back rather than the sex field.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.UserInfoModelImpl;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.LeaveWordModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.LeaveWordCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IEditMyInfoPresenter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.PhoneUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IEditMyInfoActivityPresenterImpl extends AbstractPresenter implements IEditMyInfoPresenter,View.OnClickListener {

    IEditMyInfoPresenter.EditMyInfoActivityView view;
    CircleImageView ivHeadImg;
    /**
     * imgPath keeps the last picked local file; url holds the remote avatar address, first from
     * the fetched profile and then from each successful upload, and is the value the save request
     * sends.
     */
    private String imgPath, sex, url;
    /**
     * Request code handed to the image selector and checked again in onActivityResult; both must
     * match for a pick to be handled.
     */
    private static final int REQUEST_LIST_CODE = 0;
    Activity activity;
    private OptionsPickerView pickerView;
    private TextView tvUserSex, toolbarTitle, tvUserName, tvUserAge, tvUserIdCard, tvUserAddress;

    /**
     * The view must be an Activity, because the cast is relied on for finishing, dialogs, Glide
     * and colour lookups.
     */
    public IEditMyInfoActivityPresenterImpl(Executor executor, MainThread mainThread, EditMyInfoActivityView view) {
        super(executor, mainThread);
        this.view = view;
        activity = (Activity) view;
    }

    @Override
    public void oncreate() {
        // initView builds pickerView, which onClick needs for the sex row.
        initView();
        initClick();
        // The image selector needs a loader registered before selectSingle opens it; this one
        // hands each thumbnail path to Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    private void initView() {
        ((ImageView) view.getViewMap().get("back")).setVisibility(View.VISIBLE);
        ivHeadImg = ((CircleImageView) view.getViewMap().get("ivHeadImg"));
        toolbarTitle = ((TextView) view.getViewMap().get("toolbarTitle"));
        tvUserName = ((TextView) view.getViewMap().get("tvUserName"));
        tvUserSex = ((TextView) view.getViewMap().get("tvUserSex"));
        tvUserAge = ((TextView) view.getViewMap().get("tvUserAge"));
        tvUserIdCard = ((TextView) view.getViewMap().get("tvUserIdCard"));
        tvUserAddress = ((TextView) view.getViewMap().get("tvUserAddress"));
        toolbarTitle.setText("个人信息");
        // The profile arrives through a callback, so the labels keep their layout text until it
        // fills them.
        getUserInfo();
        selectSex();
    }

    private void initClick() {
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("layoutHeadImg").setOnClickListener(this);
        view.getViewMap().get("layoutUserName").setOnClickListener(this);
        view.getViewMap().get("layoutUserSex").setOnClickListener(this);
        view.getViewMap().get("layoutUserAge").setOnClickListener(this);
        view.getViewMap().get("layoutUserIdCard").setOnClickListener(this);
        view.getViewMap().get("layoutUserAddress").setOnClickListener(this);
        view.getViewMap().get("tvSave").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Name, mobile and address rows share one dialog, told apart by the codes "1", "2" and "3"
        // that editShow reads.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.layout_head_img:
                selectSingle();
                break;
            case R.id.layout_user_address:
                editShow("3");
                break;
            case R.id.layout_user_name:
                editShow("1");
                break;
            case R.id.layout_user_sex:
                pickerView.show();
                break;
            case R.id.tv_save:
                editUserInfo();
                break;
            case R.id.layout_user_age:
                editShow("2");
                break;
        }
    }

    private void getUserInfo() {
        new UserInfoModelImpl().getUserInfo(new UserInfoCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    // Black shows while loading, ic_head when the load fails and red when the face
                    // address is null.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.drawable.ic_head)
                            .fallback(new ColorDrawable(Color.RED));
                    Glide.with(activity).load(AnalysisUtil.GetStringData(res, "face")).apply(requestOptions).into(ivHeadImg);
                    tvUserName.setText(AnalysisUtil.GetStringData(res, "nickname"));
                    sex = AnalysisUtil.GetStringData(res, "sex");
                    // Comparing on the literal lets a null sex fall to the else branch: "0" shows
                    // "女", anything else, null included, shows "男".
                    if ("0".equals(sex)) {
                        tvUserSex.setText("女");
                    } else {
                        tvUserSex.setText("男");
                    }
                    // The label named tvUserAge carries the mobile field, and editUserInfo sends
                    // its text back as mobile.
                    tvUserAge.setText(AnalysisUtil.GetStringData(res, "mobile"));
                    tvUserAddress.setText(AnalysisUtil.GetStringData(res, "address"));
                    url = AnalysisUtil.GetStringData(res, "face");
                    // The face address and nickname are also written to SpUtil storage on each
                    // non-empty fetch.
                    SpUtil.saveFace(url);
                    SpUtil.saveNickName(AnalysisUtil.GetStringData(res, "nickname"));
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this request code, with RESULT_OK and data present, are handled; a
        // cancelled pick leaves the avatar and url untouched.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path replaces the preview and starts its own upload, so url ends up
            // with whichever successful upload response arrives last.
            for (String path : pathList) {
                LogUtil.e("path", path);
                imgPath = path;
                Glide.with(activity).load(path).into(ivHeadImg);
                File file = new File(path);
                LogUtil.e("file", file.getName() + path);
                uploadImg(file.getName(), file);
            }
        }
    }

    private void uploadImg(String fileName, File file) {
        // The upload goes through the leave-word model under the "user_image" tag; on success the
        // response's url field becomes the new avatar address.
        new LeaveWordModelImpl().uploadLeaveWord(file, fileName, "user_image", new LeaveWordCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                ToastUtil.showToast(activity, "上传成功");
                LogUtil.e("upload", response.toString());
                if (StringUtils.notEmpty(res)) {
                    url = AnalysisUtil.GetStringData(res, "url");
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "头像上传失败");
                // url still holds the previous address here, since only a successful upload
                // overwrites it, so the preview reverts to the old avatar.
                Glide.with(activity).load(url).into(ivHeadImg);
            }
        });

    }


    private void editUserInfo() {
        // Validation reads the label text, so a name from the dialog or from the fetched profile
        // is checked again here before sending.
        String userName = tvUserName.getText().toString().trim();
        if (!StringUtils.notEmpty(userName)) {
            ToastUtil.showToast(activity, "用户名不能为空");
            return;
        } else if (!StringUtils.isUserName2(userName)) {
            ToastUtil.showToast(activity, "用户名只能输入中文,英文,数字(2-10位)");
            return;
        }
        String userSex = tvUserSex.getText().toString().trim();
        // Sex is rebuilt from the label, not from the sex field: "女" becomes "0" and any other
        // text "1", the same codes the fetch maps from.
        if ("女".equals(userSex)) {
            userSex = "0";
        } else {
            userSex = "1";
        }
        String mobile = tvUserAge.getText().toString().trim();
        String userAddress = tvUserAddress.getText().toString().trim();
        // On success the screen closes; on error nothing happens and the user stays on the form.
        new UserInfoModelImpl().editUserInfo(userName, userSex, mobile, userAddress, url, new UserInfoCallBack() {
            @Override
            public void onResponse(Object response) {
                activity.finish();
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    private void selectSingle() {
        // Single selection with a 1:1 crop to 200 by 200 and a camera option; the result returns
        // to onActivityResult under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")   // 确定按钮文字
                .btnTextColor(Color.WHITE)
                .statusBarColor(ContextCompat.getColor(activity, R.color.mainColorBlue))
                .backResId(R.mipmap.icon_back)
                .title("请选择图片")
                .titleColor(Color.WHITE)
                .titleBgColor(ContextCompat.getColor(activity, R.color.mainColorBlue))
                .allImagesText("全部图片")
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(activity, config, REQUEST_LIST_CODE);
    }

    private void selectSex() {
        // The picker reports an index, so this order fixes the mapping: position 0 is "男" and
        // position 1 is "女".
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        // The listener writes the chosen label into both sex and tvUserSex; the stored value is a
        // label, not the "0"/"1" code, which editUserInfo derives from the label text.
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sex = list.get(options1);
                tvUserSex.setText(sex);
            }
        })

                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(activity, R.color.text_blue))
                .setSelectOptions(0, 0, 0)
                .setBgColor(ContextCompat.getColor(activity, R.color.white))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.grey_200))
                .setCancelColor(ContextCompat.getColor(activity, R.color.text_blue))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.text_blue))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.black))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(list);//一级选择器
    }

    private void editShow(final String status) {
        // A fresh dialog is inflated on each call, and this code does not put the label's current
        // value into its text field.
        final View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_user_info, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Width is 80% of the display width, truncated to an int: a 1080-pixel display gives 864.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        window.setAttributes(lp);
        TextView title = (TextView) viewDialog.findViewById(R.id.tv_edit_title);
        // Any status other than "1", "2" or "3" keeps the title text from the layout.
        if ("1".equals(status)) {
            title.setText("修改姓名");
        } else if ("2".equals(status)) {
            title.setText("修改手机号");
        } else if ("3".equals(status)) {
            title.setText("修改详细地址");
        }
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                view.hideProgress();
            }
        });
        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etText = (EditText) viewDialog.findViewById(R.id.et_text);
                String text = etText.getText().toString().trim();
                // Empty input shows a toast and leaves the dialog open.
                if (!StringUtils.notEmpty(text)) {
                    ToastUtil.showToast(activity, "内容不能为空");
                } else {
                    if ("1".equals(status)) {
                        // A failed check returns before dismiss, so the dialog stays open for
                        // correction; the address branch has no format check.
                        if (!StringUtils.isUserName2(text)) {
                            ToastUtil.showToast(activity, "用户名只能输入中文,英文,数字(2-10位)");
                            return;
                        }
                        tvUserName.setText(text);
                    } else if ("2".equals(status)) {
                        if (!PhoneUtil.isMobileNO(text)) {
                            ToastUtil.showToast(activity, "请输入正确手机号码");
                            return;
                        }
                        tvUserAge.setText(text);
                    } else if ("3".equals(status)) {
                        tvUserAddress.setText(text);
                    }
                    // Accepted edits only change the labels; nothing reaches the server until
                    // tvSave triggers editUserInfo.
                    dialog.dismiss();
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onError(String message) {

    }
}
