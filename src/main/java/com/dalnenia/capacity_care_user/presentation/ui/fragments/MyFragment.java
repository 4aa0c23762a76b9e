/*
 * Shows the signed-in user's profile header and two grids of menu entries, with pull-to-refresh.
 * When the view is built, initData sets the toolbar, requests profile data and fills both grids
 * from paired name and icon arrays. Each grid position launches a screen, and the last "about"
 * entry asks to log out. getUserInfo is called at creation, on every resume and on each pull; its
 * callback writes name, sex, phone and avatar into the bound views and saves them to preferences.
 * Bindings are cleared in onDestroyView, and the callback guards against that.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.models.impl.UserInfoModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.about_company.AboutCompanyActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.CheckListHistoryActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.MyFamily;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MyCollectionsActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的
 */
public class MyFragment extends SubcriberFragment {
    /**
     * Holds the last avatar URL read from the server. It starts empty and is overwritten on each
     * non-empty response.
     */
    private String userFace = "";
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
    @Bind(R.id.user_logo)
    CircleImageView userLogo;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_sex)
    TextView userSex;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.grid_view3)
    GridView gridView3;
    @Bind(R.id.grid_view4)
    GridView gridView4;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Position i of myNames pairs with myImage[i] and with case i in initMyData's click switch, so
     * reordering or inserting must change all three together. The loop takes its length from
     * myImage, so myNames must be at least as long.
     */
    private String[] myNames = {"我的家人", "历史咨询单", "我的设备","我的收藏"}; //图片标题
    private int[] myImage = {R.mipmap.lianjiejiaren, R.mipmap.tuwenwenzhen,R.mipmap.wodeshebei,R.mipmap.shoucangxx};            //图片ID

    /**
     * The same pairing rule holds for the about grid: index 0 opens the company page and index 1
     * starts the logout dialog. The loop here takes its length from aboutNames, so aboutImage must
     * be at least as long.
     */
    private String[] aboutNames = {"联系我们", "退出登录"}; //图片标题
    private int[] aboutImage = {R.mipmap.guanyuwomen, R.mipmap.tuichudenglu};            //图片ID


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view the base class returns; onDestroyView undoes it.
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is the state getUserInfo's callback checks
        // before updating the UI.
        ButterKnife.unbind(this);
    }

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_my, viewGroup, false);
        ButterKnife.bind(this, view);
        // initData reads toolbarTitle, back and the grids, so it must run after the bind above.
        // The refresh listener is attached afterwards, and each pull just repeats the profile
        // request.
        initData();
        //刷新监听事件
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });
        return view;
    }

    private void initData() {
        toolbarTitle.setText("我的");
        back.setVisibility(View.GONE);
        // The request is asynchronous; the grids below are filled without waiting for it.
        getUserInfo();
        initMyData();
        initAboutData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile whenever the fragment returns to the foreground, so changes made
        // on other screens show up here.
        getUserInfo();
    }

    private void initMyData() {
        // Each row is a map whose "image" and "text" keys feed SimpleAdapter. For example, row 2
        // holds R.mipmap.wodeshebei and "我的设备" and is shown as the third cell.
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < myImage.length; i++) {
            HashMap<String, Object> hash = new HashMap<>();
            hash.put("image",myImage[i]);
            hash.put("text",myNames[i]);
            data.add(hash);
        }
        //数据源 的填充要与布局文件item_my.xml对应
        String[] form = new String[] {"image", "text"};
        // form and to are matched by index: the "image" value goes into R.id.image and the "text"
        // value into R.id.text of item_my.
        int[] to = {R.id.image, R.id.text};
        SimpleAdapter simpleadapter = new SimpleAdapter(getActivity(), data, R.layout.item_my, form, to);
        gridView3.setAdapter(simpleadapter);
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0–3 fall through the switch and do nothing.
                switch (position){
                    case 0:
                        Intent intent = new Intent(getActivity(),MyFamily.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(),CheckListHistoryActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(),HealthAddDevicesActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getActivity(),MyCollectionsActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });

    }

    private void initAboutData() {
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < aboutNames.length; i++) {
            HashMap<String, Object> hash = new HashMap<>();
            hash.put("image",aboutImage[i]);
            hash.put("text",aboutNames[i]);
            data.add(hash);
        }
        //数据源 的填充要与布局文件item_my.xml对应
        String[] form = new String[] {"image", "text"};
        int[] to = {R.id.image, R.id.text};
        SimpleAdapter simpleadapter = new SimpleAdapter(getActivity(), data, R.layout.item_my, form, to);
        gridView4.setAdapter(simpleadapter);
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        Intent intent = new Intent(getActivity(),AboutCompanyActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // Logout is confirmed first; only the dialog's positive button clears the
                        // session.
                        showNotiDialog("确定注销当前用户吗?");
                        break;
                }
            }
        });
    }

    public void showNotiDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.app_logo);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //登出返回登录页面
                getActivity().startActivity(new Intent(getActivity(), NewLoginActivity.class).putExtra("login","true"));
                getActivity().finish();
                SpUtils.putString("login", "false");
                //清除账号
                SpUtils.putString(SpUtil.getUserid()+"userFace", "");
                SpUtil.saveUserid("");
                SpUtils.putString("deviceUuid","");
            }
        });
        // Cancel only closes the dialog; nothing is cleared.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
    //获取用户信息
    private void getUserInfo() {
        UserInfoModelImpl userInfoModel = new UserInfoModelImpl();
        userInfoModel.getUserInfo(new UserInfoCallBack() {
            @Override
            public void onResponse(Object response) {
                // The response can arrive after onDestroyView has nulled the bound views, or after
                // the fragment has left its activity. In either case it is dropped, including the
                // spinner reset.
                if (swipeLayout == null || getActivity() == null) {
                    return;
                }
                // Stops the pull-to-refresh spinner whether or not the body below holds data.
                swipeLayout.setRefreshing(false);
                // The callback delivers the raw response as a String. An empty one leaves the
                // current header and saved values untouched.
                String str = (String) response;
                if (StringUtils.notEmpty(str)){
                    userFace = AnalysisUtil.GetStringData(str, "face");
                    // Glide shows a black placeholder while loading, img_default if the load
                    // fails, and a red block when the face value is null.
                    RequestOptions options = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.mipmap.img_default)
                            .fallback(new ColorDrawable(Color.RED));
                    Glide.with(getActivity())
                            .load(userFace)
                            .apply(options)
                            .into(userLogo);
                    userName.setText(AnalysisUtil.GetStringData(str, "nickname"));
                    String sex = AnalysisUtil.GetStringData(str, "sex");
                    // Only an exact "0" shows female; any other value, including an empty or
                    // missing sex field, shows male.
                    if ("0".equals(sex)){
                        userSex.setText("性别：女");
                    }else {
                        userSex.setText("性别：男");
                    }
                    userPhone.setText(AnalysisUtil.GetStringData(str, "mobile"));
                    //更新本地保存的头像
                    SpUtils.putString(SpUtil.getUserid()+"userFace", userFace);
                    SpUtil.saveFace(userFace);
                    SpUtil.saveNickName(AnalysisUtil.GetStringData(str, "nickname"));
                }

            }

            @Override
            public void onError(Object e) {
                // On failure only the spinner is stopped; the previously shown profile stays.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

        });
    }

    /**
     * The generated binder wires this to the rl_user_data row. It opens the user-detail screen for
     * the id from SpUtil.getSNS_UID.
     */
    @OnClick(R.id.rl_user_data)
    public void onClick() {
        Intent intent = new Intent(getActivity(),SNSUserDetailActivity.class);
        intent.putExtra("user_id",SpUtil.getSNS_UID());
        startActivity(intent);
    }
}
