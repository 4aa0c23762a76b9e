/*
 * Collects where a bed is located and binds that location to the device id kept in preferences,
 * either by creating a new record or by updating the one that came with the intent. Region choice
 * runs through a chain of pickers. The three-level province/city/county picker is built from a
 * cached or fetched address tree. A choice there either builds a town picker or fetches hospitals
 * straight away, and choosing a town also fetches hospitals. Tapping the department row fetches
 * and shows the departments of the chosen hospital. The pickers write the license_* fields, shopId
 * and partId, and save reads these together with the typed fields to build the request map.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.Children;
import com.dalnenia.capacity_care_user.domain.entity.AddressBean;
import com.dalnenia.capacity_care_user.domain.entity.BindBedBean;
import com.dalnenia.capacity_care_user.domain.entity.PartShopBean;
import com.dalnenia.capacity_care_user.domain.entity.ShopDetailBean;
import com.dalnenia.capacity_care_user.models.impl.AddressImpl;
import com.dalnenia.capacity_care_user.models.impl.BindingBedsImpl;
import com.dalnenia.capacity_care_user.models.interfacel.BindingBedsBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.DateUtils;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定床位
 */

public class BindBedActivity extends BaseActivity {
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
    @Bind(R.id.city)
    EditText city;
    @Bind(R.id.et_hospital)
    EditText etHospital;
    @Bind(R.id.address)
    ClearEditText address;
    @Bind(R.id.et_floor_name)
    ClearEditText etFloorName;
    @Bind(R.id.et_floor_num)
    ClearEditText etFloorNum;
    @Bind(R.id.et_room_num)
    ClearEditText etRoomNum;
    @Bind(R.id.et_bed_num)
    ClearEditText etBedNum;
    @Bind(R.id.tv_bind_bed)
    TextView tvBindBed;
    @Bind(R.id.et_part_name)
    EditText etPartName;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.city2)
    EditText city2;
    @Bind(R.id.ll_city2)
    LinearLayout llCity2;
    @Bind(R.id.ll_hospital)
    LinearLayout llHospital;
    /**
     * Address tree of provinces, whose children are cities, then counties, then towns.
     * initJsonData builds the picker name lists from it, and the selection callbacks read ids from
     * it by picker index, so both must come from the same list in the same order.
     */
    ArrayList<AddressBean> addressBeanList = new ArrayList<>();
    ShopDetailBean shopDetailBean;
    BindBedBean bindBedBean;
    BindBedBean.DataBean.NcsDeviceDetailBean ncsDeviceDetailBean;
    /**
     * opView1 picks the region, opView2 the town, opView3 the hospital and opView4 the department.
     * Each stays null until its data has arrived, and onClick checks for null before showing one.
     */
    private OptionsPickerView opView1;
    private OptionsPickerView opView2;
    private OptionsPickerView opView3;
    private OptionsPickerView opView4;
    /**
     * Name lists that initJsonData fills for opView1. Outer index i is a province,
     * options2Items.get(i).get(c) is one of its cities, and options3Items.get(i).get(c).get(j) is
     * one of that city's counties, with the same indexes as in addressBeanList.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ArrayList<String>>>> options4Items = new ArrayList<>();
    /**
     * Region chosen so far, as names and ids. These come either from the prefilled record in init
     * or from the pickers, and save sends them.
     */
    private String license_city;
    private Integer license_city_id;
    private String license_county;
    private Integer license_county_id;
    private String license_province;
    private Integer license_province_id;
    private String license_town;
    private Integer license_town_id;
    /**
     * isBind comes from the intent, and haveValue is set when the intent carried a device detail.
     * Either one makes save send an update instead of a new record.
     */
    private boolean isBind;
    private boolean haveValue;
    /**
     * Towns of the county last picked in opView1. Choices in opView2 index into this list.
     */
    private List<Children> streeList = new ArrayList<>();
    private List<ShopDetailBean> shopDetailBeans = new ArrayList<>();
    private String shopId;
    private String shopName;
    private String partId;
    private String partName;
    List<ShopDetailBean> partBeans = new ArrayList<>();
    ShopDetailBean partBean;

    /**
     * Layout that holds every view id the binder looks up.
     */
    @Override
    protected int initContentView() {
        return R.layout.activity_bind_bed;
    }

    /**
     * Sets the button label by mode and prefills the fields from the intent's device detail when
     * there is one. It then builds the region picker from the application's address cache, or
     * fetches the tree first when the cache is null or empty.
     */
    @Override
    public void init() {
        titlebarTitle.setText("填写信息");
        bindBedBean = (BindBedBean) getIntent().getSerializableExtra("bindBedBean");
        isBind = getIntent().getBooleanExtra("isBind", false);
        if (isBind) {
            tvBindBed.setText("修改");
        } else {
            tvBindBed.setText("绑定");
        }

        if (bindBedBean != null) {
            if (bindBedBean.getData() != null) {

                if (bindBedBean.getData().getNcsDeviceDetail() != null) {
                    haveValue = true;
                    ncsDeviceDetailBean = bindBedBean.getData().getNcsDeviceDetail();
                    // Province, city and county each get a trailing space. For example, province P
                    // with no city and county K gives "P K ". The town goes into its own row,
                    // which is hidden when there is none.
                    StringBuffer adrress = new StringBuffer();
                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getProvince())) {
                        adrress.append(ncsDeviceDetailBean.getProvince() + " ");
                    }

                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getCity())) {
                        adrress.append(ncsDeviceDetailBean.getCity() + " ");
                    }
                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getCounty())) {
                        adrress.append(ncsDeviceDetailBean.getCounty() + " ");
                    }
                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getTown())) {
                        llCity2.setVisibility(View.VISIBLE);
                        city2.setText(ncsDeviceDetailBean.getTown());
                    } else {
                        llCity2.setVisibility(View.GONE);
                    }
                    city.setText(adrress.toString());

                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getShop_name())) {
                        etHospital.setText(ncsDeviceDetailBean.getShop_name());
                    }

                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getPart_name())) {
                        etPartName.setText(ncsDeviceDetailBean.getPart_name());
                    }
                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getRoom_no())) {
                        etRoomNum.setText(ncsDeviceDetailBean.getRoom_no() + "");
                    }
                    // Floor number is numeric, so a value of zero or less counts as absent and the
                    // field stays empty.
                    if (ncsDeviceDetailBean.getFloor_no() > 0) {
                        etFloorNum.setText(ncsDeviceDetailBean.getFloor_no() + "");
                    }
                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getBuilding_name())) {
                        etFloorName.setText(ncsDeviceDetailBean.getBuilding_name());
                    }
                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getBed_no())) {
                        etBedNum.setText(ncsDeviceDetailBean.getBed_no() + "");
                    }

                    if (StringUtils.notEmpty(ncsDeviceDetailBean.getAddress())) {
                        address.setText(ncsDeviceDetailBean.getAddress());
                    }

                    // Copies the stored region, hospital and department ids so save can send them
                    // again when the user only edits the typed fields. The department name is not
                    // copied; save reads it from etPartName.
                    license_province_id = ncsDeviceDetailBean.getProvince_id();
                    license_city_id = ncsDeviceDetailBean.getCity_id();
                    license_county_id = ncsDeviceDetailBean.getCounty_id();
                    license_town_id = ncsDeviceDetailBean.getTown_id();

                    license_province = ncsDeviceDetailBean.getProvince();
                    license_city = ncsDeviceDetailBean.getCity();
                    license_county = ncsDeviceDetailBean.getCounty();
                    license_town = ncsDeviceDetailBean.getTown();
                    shopId = ncsDeviceDetailBean.getShop_id();
                    shopName = ncsDeviceDetailBean.getShop_name();

                    partId = ncsDeviceDetailBean.getPart_id();
                }

            }
        }
        if (MyApplication.getApplication().addresList == null || MyApplication.getApplication().addresList.size() == 0) {
            searchAdress();
        } else {
            // Clears the list before copying the cached entries, so running init again cannot add
            // them twice.
            addressBeanList.clear();
            addressBeanList.addAll(MyApplication.getApplication().addresList);
            initAddress();
        }
    }

    /**
     * Fetches the address tree and parses it as a JSON array of AddressBean. It appends the result
     * to this screen's list, replaces the application cache with it and builds the picker. An
     * empty reply or an error leaves opView1 unbuilt, so tapping the region row then does nothing.
     */
    private void searchAdress() {
        new AddressImpl().searchAddress(4, new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String result = (String) response;
                if (StringUtils.notEmpty(result)) {
                    List<AddressBean> addressBeans = JSONArray.parseArray(result, AddressBean.class);
                    addressBeanList.addAll(addressBeans);
                    MyApplication.getApplication().addresList.clear();
                    MyApplication.getApplication().addresList.addAll(addressBeans);
                    initAddress();
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Does nothing while the tree is empty. Otherwise it fills the name lists and builds opView1
     * over them. A selection records province, city and county, clears the town and hospital text,
     * and then either builds a town picker or, when the county has no towns, fetches hospitals at
     * once.
     */
    private void initAddress() {
        if (addressBeanList != null && addressBeanList.size() > 0) {
            initJsonData();
            opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1)
                            + options2Items.get(options1).get(option2)
                            + options3Items.get(options1).get(option2).get(options3);
                    // Ids are read from addressBeanList at the same three indexes the picker
                    // returns. This works only because initJsonData built the name lists from that
                    // list in the same order.
                    license_province_id = addressBeanList.get(options1).getId();
                    license_city_id = addressBeanList.get(options1).getChildren().get(option2).getId();
                    license_county_id = addressBeanList.get(options1).getChildren().get(option2)
                            .getChildren().get(options3).getId();
                    license_province = options1Items.get(options1);
                    license_city = options2Items.get(options1).get(option2);
                    license_county = options3Items.get(options1).get(option2).get(options3);


                    List<Children> list = addressBeanList.get(options1).getChildren().get(option2)
                            .getChildren().get(options3).getChildren();

                    if (list != null) {
                        streeList.clear();
                        streeList.addAll(list);
                    }

                    // The region text is the three names joined with no separator, so P, C and K
                    // show as "PCK", unlike the spaced text that init prefills.
                    city.setText(tx);
                    city2.setText("");
                    etHospital.setText("");
                    // When the county has towns, the town row is shown and a one-column picker
                    // lists their names. Picking a town stores its id and name and requests the
                    // hospitals of that town.
                    if (streeList != null && streeList.size() > 0) {
                        llCity2.setVisibility(View.VISIBLE);
                        final List<String> cList = new ArrayList<>();
                        for (Children children : streeList) {
                            cList.add(children.getLocal_name());
                        }
                        opView2 = new OptionsPickerBuilder(BindBedActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                city2.setText(cList.get(options1));
                                license_town_id = streeList.get(options1).getId();
                                license_town = cList.get(options1);
                                getBindShop("" + String.valueOf(license_town_id));
                            }
                        })
                                .build();
                        opView2.setNPicker(cList, null, null);
                    } else {
                        // Without towns, the town id is reset to 0 and the name to empty text, so
                        // save leaves town_id and town out. Hospitals are then requested by county
                        // id, or by city id when the county id is not positive.
                        opView2 = null;
                        license_town_id = 0;
                        license_town = "";
                        llCity2.setVisibility(View.GONE);
                        if (license_county_id > 0) {
                            getBindShop("" + String.valueOf(license_county_id));
                        } else if (license_city_id > 0) {
                            getBindShop("" + String.valueOf(license_city_id));

                        }
                    }


                }
            }).build();
            opView1.setPicker(options1Items, options2Items, options3Items);//三级选择器

        }
    }

    /**
     * Requests hospitals for the given region id; callers pass a town, county or city id. It
     * parses the reply as a JSON array and builds opView3 from the hospital names, but the picker
     * only appears when the user taps the hospital row. An empty list clears opView3 and tells the
     * user that no hospital is available.
     */
    private void getBindShop(String townId) {
        new BindingBedsImpl().getShopListByTownId("" + townId, new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String result = (String) response;
                // Each reply replaces shopDetailBeans, and opView3 is rebuilt from the new list,
                // so indexes from the current picker refer to the latest list.
                shopDetailBeans = JSONArray.parseArray(result, ShopDetailBean.class);
                if (shopDetailBeans != null && shopDetailBeans.size() > 0) {
                    final List<String> dList = new ArrayList<>();
                    for (ShopDetailBean shopDetailBean : shopDetailBeans) {
                        dList.add(shopDetailBean.getShop_name());
                    }
                    opView3 = new OptionsPickerBuilder(BindBedActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The chosen index maps straight into shopDetailBeans because dList
                            // was built from it in the same order. The department lookup and save
                            // both read shopId.
                            etHospital.setText(dList.get(options1));
                            shopDetailBean = shopDetailBeans.get(options1);
                            shopId = "" + shopDetailBean.getShop_id();
                            shopName = shopDetailBean.getShop_name();

                        }
                    })
                            .build();
                    opView3.setNPicker(dList, null, null);
                } else {
                    opView3 = null;
                    ToastUtil.showToast(BindBedActivity.this, "该地区暂时没有相关医院可供选择，请联系管理员！");
                }

            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Fetches the departments under hospital sId, using the fixed first argument "5", and parses
     * the reply as a PartShopBean. Unlike the other pickers, opView4 is shown at once, because
     * this request is made when the department row is tapped.
     */
    private void getOffice(String sId) {
        new BindingBedsImpl().getShopPageByParentId("5", "" + sId, new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String result = (String) response;
                if (StringUtils.notEmpty(result)) {
                    PartShopBean partShopBean = JSON.parseObject(result, PartShopBean.class);
                    if (partShopBean != null) {
                        List<ShopDetailBean> partBeanschild = partShopBean.getData();

                        final List<String> sList = new ArrayList<>();
                        // partBeans is cleared before refilling so that indexes picked in opView4
                        // match sList. An empty list clears opView4 and tells the user the
                        // hospital has no departments.
                        partBeans.clear();
                        if (partBeanschild != null && partBeanschild.size() > 0) {
                            partBeans.addAll(partBeanschild);
                            for (ShopDetailBean s : partBeans) {
                                sList.add(s.getShop_name());
                            }
                            opView4 = new OptionsPickerBuilder(BindBedActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // Picking a department sets partId, which save requires to be
                                    // non-empty and not "0".
                                    etPartName.setText(sList.get(options1));
                                    partBean = partBeans.get(options1);
                                    partId = "" + partBean.getShop_id();
                                    partName = partBean.getShop_name();
                                }
                            }).build();
                            opView4.setNPicker(sList, null, null);
                            if (opView4 != null) {
                                opView4.show();
                            }
                        } else {
                            opView4 = null;
                            ToastUtil.showToast(BindBedActivity.this, "该医院暂时没有相关科室可供选择！请联系管理员");
                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(BindBedActivity.this, e.toString());
            }
        });
    }

    /**
     * Flattens addressBeanList into the picker's parallel name lists, appending to them without
     * clearing. For example, one province P with city C, whose counties are K1 and K2, and city D,
     * which has none, gives options1Items [P], options2Items [[C, D]] and options3Items [[[K1,
     * K2], [""]]]. The empty string keeps a slot for D so its third column is never a missing
     * list.
     */
    private void initJsonData() {//解析数据
        for (int i = 0; i < addressBeanList.size(); i++) {//遍历省份
            options1Items.add(addressBeanList.get(i).getLocal_name());//添加省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<ArrayList<ArrayList<String>>> Town_AreaList = new ArrayList<>();//该省的所有乡镇列表（第四级）
            for (int c = 0; c < addressBeanList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String CityName = addressBeanList.get(i).getChildren().get(c).getLocal_name();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<ArrayList<String>> Town_Parent_AreaList = new ArrayList<>();//该城市的乡镇列表(乡镇父列表)
                ArrayList<String> Town_Chile_AreaList = new ArrayList<>();//该城市的乡镇列表（乡镇子列表）
                if (addressBeanList.get(i).getChildren().get(c).getChildren() != null
                        && addressBeanList.get(i).getChildren().get(c).getChildren().size() != 0) {
                    for (int j = 0; j < addressBeanList.get(i).getChildren().get(c).getChildren().size(); j++) {
                        City_AreaList.add(addressBeanList.get(i).getChildren().get(c).getChildren().get(j).getLocal_name());
                        if (addressBeanList.get(i).getChildren().get(c).getChildren().get(j).getChildren() != null
                                && addressBeanList.get(i).getChildren().get(c).getChildren().get(j).getChildren().size() != 0) {
                            for (int k = 0; k < addressBeanList.get(i).getChildren().get(c).getChildren().get(j).getChildren().size(); k++) {
                                Town_Chile_AreaList.add(addressBeanList.get(i).getChildren().get(c).getChildren().get(j).getLocal_name());
                            }
                            Town_Parent_AreaList.add(Town_Chile_AreaList);//添加该城市所有地区数据
                        } else {
                            // 第四级数据为空
                            Town_Chile_AreaList.add("");
                        }
                    }
                } else {
                    // 第三级数据为空
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);//添加该城市的地区数据
                Town_AreaList.add(Town_Parent_AreaList);//添加该级的乡镇数据
            }
            options2Items.add(CityList);//添加城市数据
            options3Items.add(Province_AreaList);//添加地区数据
            options4Items.add(Town_AreaList);//添加乡镇数据
        }
    }

    /**
     * Handles every clickable row, told apart by view id. A row whose picker is not built yet does
     * nothing, except the town row, which asks the user to pick a region first. The department row
     * needs shopId, which comes from a prefilled record or from the hospital picker.
     */
    @OnClick({R.id.titlebar_left, R.id.ll_city, R.id.ll_city2, R.id.ll_hospital, R.id.ll_office, R.id.tv_bind_bed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll_city:
                if (opView1 != null) {
                    opView1.show();
                }
                break;
            case R.id.ll_city2:
                if (opView2 != null) {
                    opView2.show();
                } else {
                    ToastUtil.showToast(this, "请先选择地区");
                }
                break;
            case R.id.ll_hospital:
                if (opView3 != null) {
                    opView3.show();
                }
                break;
            case R.id.ll_office:
                if (StringUtils.notEmpty(shopId)) {
                    getOffice(shopId);
                } else {
                    ToastUtil.showToast(this, "请先选择医院");
                }

                break;
            case R.id.tv_bind_bed:
                save();
                break;
        }
    }

    /**
     * Reads all typed fields and stops at the first failing check, in the order region, hospital,
     * department, department id, building, floor, room and bed, showing a toast for it. Only when
     * every check passes is the request map built from those texts and the region, hospital and
     * department fields.
     */
    private void save() {
        final String cityname = city.getText().toString();
        final String hospitalName = etHospital.getText().toString();
        // This local shadows the partName field, so the part_name sent below is whatever
        // etPartName shows.
        final String partName = etPartName.getText().toString();
        final String floorName = etFloorName.getText().toString();
        final String floorNum = etFloorNum.getText().toString();
        final String roomNum = etRoomNum.getText().toString();
        final String bedNum = etBedNum.getText().toString();
        final String strAddress = address.getText().toString();

        if (StringUtils.isEmpty(cityname)) {
            ToastUtil.showToast(this, "请选择地区");
        } else if (StringUtils.isEmpty(hospitalName)) {
            ToastUtil.showToast(this, "请选择医院");
        } else if (StringUtils.isEmpty(partName)) {
            ToastUtil.showToast(this, "请选择科室");
        } else if (StringUtils.isEmpty(partId) || "0".equals(partId)) {
            ToastUtil.showToast(this, "您的科室ID为空，请重新选择！");
        } else if (StringUtils.isEmpty(floorName)) {
            ToastUtil.showToast(this, "请填写楼名称");
        } else if (StringUtils.isEmpty(floorNum)) {
            ToastUtil.showToast(this, "请填写楼层");
        } else if (StringUtils.isEmpty(roomNum)) {
            ToastUtil.showToast(this, "请填写房间号");
        } else if (StringUtils.isEmpty(bedNum)) {
            ToastUtil.showToast(this, "请填写床位号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("province_id", "" + license_province_id);
            map.put("city_id", "" + license_city_id);
            map.put("county_id", "" + license_county_id);
            // Town id and name are sent only when a town was chosen. The no-town branch in
            // initAddress resets them to 0 and empty text.
            if (license_town_id != null && license_town_id > 0) {
                map.put("town_id", "" + license_town_id);
            }

            map.put("province", "" + license_province);
            map.put("city", "" + license_city);
            map.put("county", "" + license_county);
            if (StringUtils.notEmpty(license_town)) {
                map.put("town", "" + license_town);
            }

            map.put("shop_id", shopId);
            map.put("shop_name", shopName);
            // The device type in preferences decides which key the stored device id goes under: sn
            // for NO_NCS_DEVICE, and device_uuid for NCS_DEVICE or any other value.
            String deviceType = SpUtils.getString("deviceType");
            switch (deviceType) {
                case "NO_NCS_DEVICE":
                    map.put("sn", SpUtils.getString("deviceUuid"));
                    break;
                case "NCS_DEVICE":
                    map.put("device_uuid", SpUtils.getString("deviceUuid"));
                    break;
                default:
                    map.put("device_uuid", SpUtils.getString("deviceUuid"));
                    break;
            }

            map.put("building_name", floorName);

            map.put("floor_no", floorNum);
            map.put("room_no", roomNum);
            map.put("bed_no", bedNum);
            map.put("bed_no", bedNum);
            // Creation time is the current device time, formatted as year-month-day
            // hours:minutes:seconds.
            map.put("create_time", DateUtils.stampToDate(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
            map.put("address", strAddress);

            map.put("part_name", partName);
            if (StringUtils.notEmpty(partId)) {
                map.put("part_id", partId);
            }
            // An update is sent in bind mode or when the intent carried an existing detail. Only a
            // fresh screen with no prefilled record creates a new record.
            if (isBind) {
                updateDevice(map);
            } else {
                if (haveValue) {
                    updateDevice(map);
                } else {
                    saveDevice(map);
                }
            }


        }

    }

    /**
     * Posts a new record. The raw reply is shown first, and then the reply's success value decides
     * the outcome: "true" closes the screen, and anything else leaves it open with a failure
     * toast.
     */
    private void saveDevice(Map<String, String> map) {
        new BindingBedsImpl().saveDeviceDetail(map, new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String result = (String) response;
                ToastUtil.showToast(BindBedActivity.this, result);
                String success = AnalysisUtil.GetStringData(result, "success");
                if (success.equals("true")) {
                    ToastUtil.showToast(BindBedActivity.this, "操作成功");
                    finish();
                } else {
                    ToastUtil.showToast(BindBedActivity.this, "操作失败");
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Updates the record whose id came with the intent's device detail, so it needs
     * ncsDeviceDetailBean. In bind mode without that detail it only shows a toast. On failure the
     * server's message is shown when there is one, otherwise a generic failure text.
     */
    private void updateDevice(Map<String, String> map) {
        if (ncsDeviceDetailBean == null) {
            ToastUtil.showToast(BindBedActivity.this, "缺少地址信息,请联系管理员处理");
        } else {
            new BindingBedsImpl().updateDeviceDetail(map, ncsDeviceDetailBean.getId(), new BindingBedsBack() {
                @Override
                public void onResponse(Object response) {
                    String result = (String) response;
                    String success = AnalysisUtil.GetStringData(result, "success");
                    String message = AnalysisUtil.GetStringData(result, "message");

                    if (success.equals("true")) {
                        ToastUtil.showToast(BindBedActivity.this, "操作成功");
                        finish();
                    } else {
                        if (StringUtils.notEmpty(message)) {
                            ToastUtil.showToast(BindBedActivity.this, message);
                        } else {
                            ToastUtil.showToast(BindBedActivity.this, "操作失败");
                        }
                    }
                }

                @Override
                public void onError(Object e) {
                    ToastUtil.showToast(BindBedActivity.this, e.toString());
                }
            });
        }
    }
}
