/*
 * Runs the emergency contact list screen. initView binds the ListView to an inner Adapter over
 * dataBeans, then fetches the whole list (page 1, up to 1000 entries) with the stored access
 * token. Each fetch parses the reply with fastjson into EmergencyContactBean, refills dataBeans in
 * place and notifies adapter2. Tapping a row opens AddContactActivity with that contact. The swipe
 * delete button opens a confirm dialog whose confirm calls deleteEmergencyContact, and after a
 * delete response the list is fetched again. addShow builds an add dialog that checks the input,
 * computes a timestamp, nonce and MD5 sign, and calls addEmergencyContact; on success that closes
 * the dialog and fetches again, and resume fetches again as well.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.EmergencyContactBean;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.EmergencyContactModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.EmergencyContactCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.EmergencyContactPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.AddContactActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.EmergencyContactAdapter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.CommonAdapter;
import com.dalnenia.capacity_care_user.utils.PhoneUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.ViewHolder;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.network.NetworkUtil;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.SwipeLayout;
import com.dalnenia.capacity_care_user.utils.widget.SwipeLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EmergencyContactPresenterImpl extends AbstractPresenter implements EmergencyContactPresenter, View.OnClickListener {
    /**
     * The constructor casts this view to Activity, so the view passed in must be an Activity
     * subclass.
     */
    EmergencyContactPresenter.EmergencyContactActivityView view;
    Activity activity;

    public EmergencyContactPresenterImpl(Executor executor, MainThread mainThread, EmergencyContactPresenter.EmergencyContactActivityView view) {
        super(executor, mainThread);
        this.view = view;
        this.activity = (Activity) view;

    }

    /**
     * The adapter is attached before the fetch starts, so the callback's notifyDataSetChanged
     * always has adapter2 to call.
     */
    public void initView() {
        TextView toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        listview = (ListView) view.getViewMap().get("listview");
        toolbarTitle.setText("紧急联系人");
        adapter2 = new Adapter(activity, dataBeans, R.layout.item_listview);
        listview.setAdapter(adapter2);
        // The ints go as strings, e.g. page_no 1 and page_size 1000 become "1" and "1000".
        getEmergencyContact("" + page_no, "" + page_size, SpUtil.getAccessToken());

    }

    /**
     * Both back and ivAdd are handled by this class's onClick.
     */
    public void initClick() {
        View back = view.getViewMap().get("back");
        back.setOnClickListener(this);
        View ivAdd = view.getViewMap().get("ivAdd");
        ivAdd.setOnClickListener(this);
    }



    private Adapter adapter2;
    /**
     * Each fetch asks for one page of up to 1000 contacts; page_no and page_size are only read
     * here, never changed.
     */
    private int page_no = 1;
    private int page_size = 1000;
    /**
     * This same list object is handed to Adapter, and the callbacks clear and refill it rather
     * than assigning a new list.
     */
    private List<EmergencyContactBean.DataBean> dataBeans = new ArrayList<>();
    private ListView listview;
    private EmergencyContactAdapter adapter;

    private void getEmergencyContact(String page_no, String page_size, String token) {
        new EmergencyContactModelImpl().getEmergencyContact(page_no, page_size, token, new EmergencyContactCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                LogUtil.e("response", res);
                if (StringUtils.notEmpty(res)) {
                    // When data is null or empty the list is cleared, so rows from an earlier
                    // fetch disappear instead of lingering.
                    JSON json = (JSON) JSONObject.parse(response.toString());
                    EmergencyContactBean bean = JSON.toJavaObject(json, EmergencyContactBean.class);
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        dataBeans.clear();
                        adapter2.notifyDataSetChanged();
                    } else {
                        dataBeans.clear();
                        dataBeans.addAll(bean.getData());
                        adapter2.notifyDataSetChanged();
                        LogUtil.e("size", dataBeans.size() + "");
                    }

                } else {
                    // An empty response string hides the progress indicator and shows an error
                    // toast; the list keeps its previous contents.
                    view.hideProgress();
                    ToastUtil.showToast(activity, "1onError");
                }
            }

            @Override
            public void onError(Object e) {
                view.hideProgress();
                ToastUtil.showToast(activity, "1onError");
            }
        });

    }

    /**
     * The dialog is passed in so that only a successful add closes it; every failure path leaves
     * it open and shows a toast.
     */
    private void addEmergencyContact(String create_time, String member_id, String contact_name, String gender, String mobile, String address, String logo_url, String token, Dialog dialog) {
        new EmergencyContactModelImpl().addEmergencyContact(create_time, member_id, contact_name, gender, mobile, address, logo_url, token, new EmergencyContactCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    String success = AnalysisUtil.GetStringData(res, "success");
                    String message = AnalysisUtil.GetStringData(res, "message");
                    // success must be the exact string "true"; any other value shows the server's
                    // message field instead.
                    if ("true".equals(success)) {
                        dialog.dismiss();
                        ToastUtil.showToast(activity, "添加成功");
                        getEmergencyContact("" + page_no, "" + page_size, SpUtil.getAccessToken());
                    } else {
                        view.hideProgress();
                        ToastUtil.showToast(activity, message);
                    }
                } else {
                    view.hideProgress();
                    ToastUtil.showToast(activity, "添加失败");
                }

            }

            @Override
            public void onError(Object e) {
                view.hideProgress();
                ToastUtil.showToast(activity, "添加失败");
            }
        });

    }

    /**
     * The response body is not inspected: any response counts as a deletion and triggers a refetch
     * of the list.
     */
    private void deleteEmergencyContact(String id) {
        new EmergencyContactModelImpl().deleteEmergencyContact(id, new EmergencyContactCallBack() {
            @Override
            public void onResponse(Object response) {

                ToastUtil.showToast(activity, "删除成功");
                getEmergencyContact("" + page_no, "" + page_size, SpUtil.getAccessToken());
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "删除失败");
            }
        });

    }

    /**
     * Builds the confirm dialog for one contact id; cancel only closes it.
     */
    private void showDelete(String id) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取手机屏幕分辨率
        Display d = activity.getWindowManager().getDefaultDisplay();
        //设置宽度为屏幕宽度的60%
        lp.width = (int) (d.getWidth() * 0.6);
        // With the width set above, a 1080 px wide display gives a 648 px dialog; the height
        // follows the content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        window.setAttributes(lp);
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm sends the delete request for this id, then closes the dialog.
        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEmergencyContact(id);
                dialog.dismiss();
            }
        });
    }

    /**
     * The local view here is the inflated dialog layout and shadows the view field inside this
     * method; at 80% width, a 1080 px display gives 864 px.
     */
    private void addShow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_emergency_contact, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取手机屏幕分辨率
        Display d = activity.getWindowManager().getDefaultDisplay();
        //设置宽度为屏幕宽度的80%
        lp.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(lp);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("添加紧急联系人");
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etName = (EditText) view.findViewById(R.id.et_name);
                EditText etMobile = (EditText) view.findViewById(R.id.et_mobile);

                // Both fields are trimmed and checked in order (name empty, mobile empty, then
                // PhoneUtil format); the first check that fails shows its toast and stops.
                String name = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();

                if (!StringUtils.notEmpty(name)) {
                    ToastUtil.showToast(activity, "姓名不能为空");
                } else if (!StringUtils.notEmpty(mobile)) {
                    ToastUtil.showToast(activity, "电话号码不能为空");
                } else if (!PhoneUtil.isMobileNO(mobile)) {
                    ToastUtil.showToast(activity, "请输入正确手机号码");
                } else {
                    // The current time is formatted at seconds precision and turned back into a
                    // timestamp with the same pattern, so milliseconds are dropped.
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String time = dateFormat.format(date.getTime());
                    String create_time = StringUtils.dateToStamp(time, "yyyy/MM/dd HH:mm:ss");
                    // 获取随机参数
                    String member_id = SpUtil.getUserid();
                    // Math.random()*9+1 lies in [1,10), so after scaling and truncation the nonce
                    // is 100000 to 999999, e.g. 0.5 gives 550000.
                    String randomNumber = ((int) (((Math.random() * 9 + 1) * 100000))) + "";
                    String uuid = SpUtil.getUUID();
                    String token = SpUtil.getAccessToken();
                    // The sign is the MD5 of member_id, nonce, create_time and token joined in
                    // that order with no separators.
                    String sgin = MD5Util.md5(member_id + randomNumber + create_time + token);
                    System.out.println("uid:" + member_id);
                    System.out.println("member_id:" + member_id);
                    System.out.println("uuid:" + uuid);
                    System.out.println("sign:" + sgin);
                    System.out.println("nonce:" + randomNumber);
                    System.out.println("timestamp:" + create_time);
                    System.out.println("mobile:" + mobile);
                    System.out.println("contact_name:" + name);
                    // The network is checked before sending; offline, a toast is shown and the
                    // dialog stays open. Gender, address and logo URL are sent as empty strings.
                    if (NetworkUtil.isNetAvailable(activity))
                        addEmergencyContact(create_time, member_id, name, "", mobile, "", "", token, dialog);
                    else
                        ToastUtil.showToast(activity, "请检查网络是否可用");
                }
            }
        });
        dialog.show();
    }

    /**
     * back finishes the activity; R.id.iv_add opens AddContactActivity with no "contact" extra,
     * unlike a row tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(activity, AddContactActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void oncreate() {
        initView();
        initClick();
    }

    /**
     * Every resume fetches the whole list again with the same page values.
     */
    @Override
    public void resume() {
        getEmergencyContact("" + page_no, "" + page_size, SpUtil.getAccessToken());
    }

    /**
     * This hook and the remaining lifecycle and error hooks are empty.
     */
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

    /**
     * Renders one item_listview row for each DataBean in the list it was given.
     */
    class Adapter extends CommonAdapter<EmergencyContactBean.DataBean> {

        public Adapter(Context context, List<EmergencyContactBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final EmergencyContactBean.DataBean data) {
            holder.setText(R.id.tv_text, data.getContact_name());
            holder.setText(R.id.tv_mobile, data.getMobile());
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
            // A row tap passes the DataBean under "contact", which compiles only because DataBean
            // is Serializable or Parcelable.
            swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.OnSwipeLayoutClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(activity, AddContactActivity.class);
                    intent.putExtra("contact", data);
                    activity.startActivity(intent);
                }
            });
            // The delete button is taken as the first child of the swipe delete view, so it must
            // stay first in that layout.
            LinearLayout deleteView = (LinearLayout) swipeLayout.getDeleteView();
            View tv = deleteView.getChildAt(0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open swipe row is closed before the dialog opens, and the numeric id is
                    // passed as text, e.g. 42 becomes "42".
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    showDelete(data.getId() + "");
                }
            });
        }
    }

}
