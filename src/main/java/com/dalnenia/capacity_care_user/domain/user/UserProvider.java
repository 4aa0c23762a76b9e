/*
 * Keeps the current user's profile, a preview profile and a guest record as JSON text in a shared
 * key-value store, and wraps many backend requests behind one object. initalize must run first,
 * because both stores are static and every instance method uses one of them. Reads always go back
 * to the store and re-parse the JSON, overwriting the cached field, while writes serialize with
 * fastjson. Each request method turns a URL and the caller's parameter map into an HttpMethod and
 * hands it to the HttpPublisher with a tag string; none of them returns the response.
 */
package com.dalnenia.capacity_care_user.domain.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.etong.android.frame.publisher.HttpMethod;
import com.etong.android.frame.publisher.HttpPublisher;
import com.etong.android.frame.publisher.SharedPublisher;
import com.dalnenia.capacity_care_user.domain.common.HttpUri;
import com.dalnenia.capacity_care_user.domain.entity.GuestMessage;

import java.util.HashMap;
import java.util.Map;

public class UserProvider {
    /**
     * Status codes and user-facing messages exposed as public string constants; because they are
     * strings, compare them with equals rather than ==.
     */
    public static final String POSTED_SUCCESS = "200";
    public static final String POSTED_NOT_OPEN = "-3";
    /**未知错误*/
    public static final String POSTED_UNKNOW = "-1";
    public static final String POSTED_SUCCESS_EMPTY = "无可用资料";
	/**未知错误字符串*/
    public static final String POSTED_UNKNOW_STRING = "未知错误";
    public static final String POSTED_CHECK = "4369";
    public static final String POSTED_FAIL = "0X1101";
    public static final String POSTED_FAIL_BACKGROUND = null;
    
    public static final String POSTED_FAIL_BACKGROUND_STRING = "后台异常，请联系后台";
    
    public static final String POSTED_FAIL_STRING = "请检查网络连接是否正常";
	/**请求成功信息*/
    public static final String POSTED_SUCCESS_MSG = "ok";
    
    public static final String POSTED_SUCCESS_ERRCODE ="0";
    
	/**
	 * Static and set only by initalize; until then it is null, so any profile or guest read or
	 * write throws NullPointerException.
	 */
	private static SharedPublisher mSharedPublisher;
    
    /**
     * Also set only by initalize; every request method except cityList dereferences it.
     */
    private static HttpPublisher mHttpPublisher;
    
    /**
     * Key under which setGuestMsg stores the guest record as JSON.
     */
    public static final String GUEST_MSG = "guest message";
    
    /**
     * Key for the logged-in profile, written by saveUserInfo and cleared by logout.
     */
    public static final String USER_INFO = "Customer info";
    
    /**
     * Separate key for the preview profile, so saving a preview never replaces the login profile
     * in the store.
     */
    public static final String USER_INFO_PREVIEW = "Customer info preview";
	
    /**销售趋势更新时间*/
    public static final String SALE_TREND_TIME = "sale trend time";
  
	
    /**
     * 初始化
     * */
    public static void initalize(SharedPublisher sharedPublisher,HttpPublisher httpPublisher){
    	// Both publishers are replaced on every call, so a second initalize redirects all later
    	// reads, writes and requests of the single instance.
    	mSharedPublisher = sharedPublisher;
    	mHttpPublisher = httpPublisher;
    }

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static UserProvider mProvider = null;
    
    /**
     * Cache of the last guest record set or read; it is reloaded from the store on each
     * getGuestMsg call.
     */
    private GuestMessage guestmsg;
    
    /**
     * One field shared by getUserInfo, getUser and getPreViewUserInfo, so it holds whichever
     * profile was read last; backPreView clears it.
     */
    private UserInfo mUser;
    
    /**
     * 获取单例
     * */
    public static UserProvider getInstance(){
    	// Created on the first call only; every later call returns that same object.
    	if (mProvider==null) {
    		mProvider = new UserProvider();
		}
    	return mProvider;
    }
    
    /**
     * 设置客户信息
     * @param guestmsg
     */
    public void setGuestMsg(GuestMessage guestmsg){
    	// The in-memory copy and the stored JSON are both updated, so a later getGuestMsg, which
    	// reads the store, returns the same data.
    	this.guestmsg = guestmsg;
    	mSharedPublisher.put(GUEST_MSG, JSON.toJSONString(guestmsg));
    }
    
   /**
    * 获取客户信息
    * @return
    */
    public GuestMessage getGuestMsg(){
    	// A missing or empty entry yields a new GuestMessage instead of null, so callers never
    	// need a null check.
    	String userShared = mSharedPublisher.getString(GUEST_MSG);
    	if (userShared==null || userShared.isEmpty()) {
        	guestmsg = new GuestMessage();
		}else{
	    	guestmsg = JSON.parseObject(userShared, GuestMessage.class);
		}
    	return guestmsg;
    }
    
    /**
     * 获取用户信息
     * */
    public UserInfo getUserInfo() {
		
    	// Reads and parses the store on every call, the same way getUser does.
    	String userShared = mSharedPublisher.getString(USER_INFO);
    	if (userShared==null || userShared.isEmpty()) {
    		mUser = new UserInfo();
		}else{
			mUser = JSON.parseObject(userShared, UserInfo.class);
		}
    	return mUser;
	}
    
    //退出登录，清除SharePreferences里面的消息
    public void logout(){
    	// Writes an empty string instead of removing the key; the getters treat empty like missing
    	// and build a new UserInfo.
    	mSharedPublisher.put(USER_INFO, "");
    }
    
    public boolean isLogin(){
    	// Calls getUser three times, so the store is read and parsed three times; the user counts
    	// as logged in only when user id, username and org id are all non-null.
    	return getUser().getUserid() != null && getUser().getUsername() != null&&getUser().getF_org_id()!=null;
    	
    }
    
    public UserInfo getUser() {
    	String userShared = mSharedPublisher.getString(USER_INFO);
    	if (userShared==null || userShared.isEmpty()) {
    		mUser = new UserInfo();
    	}else{
    		mUser = JSON.parseObject(userShared, UserInfo.class);
    	}
		return mUser;
	}
    public void saveUserInfo(JSONObject data){
    	// A null argument is ignored, so the previously stored profile stays in place.
    	if(null != data){
    		// The whole JSON object is stored as text; getUser later parses it into UserInfo,
    		// where fastjson fills the fields whose names match its keys.
    		mSharedPublisher.put(USER_INFO, data.toJSONString());
    	}
    }
    public void backPreView(){
    	// Only drops the cached reference; both stored profiles are left as they are, and the next
    	// getter call rebuilds the field from the store.
    	mUser = null;
    }
    
    public UserInfo getPreViewUserInfo(){
    	// Reads the preview key, but writes the result into the same mUser field that getUser
    	// uses.
    	String userShared = mSharedPublisher.getString(USER_INFO_PREVIEW);
    	if (userShared==null || userShared.isEmpty()) {
    		mUser = new UserInfo();
    	}else{
    		mUser = JSON.parseObject(userShared, UserInfo.class);
    	}
    	return mUser;
    }
    
    public void savePreViewUserInfo(JSONObject data){
    	// Follows saveUserInfo: a null argument leaves the stored preview unchanged.
    	if (data != null) {
    		mSharedPublisher.put(USER_INFO_PREVIEW, data.toJSONString());
		}
    }
    
    /**
     * 登录
     * */
    public void login(Map<String, String> map){
    	// Request methods follow one pattern: a fixed endpoint plus the caller's map become an
    	// HttpMethod, which is sent with a tag and an empty third argument.
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/login.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"login","");
    }
    //查询品牌
    public void brandInquire(Map<String, String> map){
    	// The three car lookups below use a different host and port from the platform endpoints.
    	String getUrl = "http://203.0.113.10:8384/car/queryBrand";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"brand inquire","");
    }
    
    //查询车系
    public void carSeriesInquire(Map<String, String> map){
    	String getUrl = "http://203.0.113.10:8384/car/queryCarset";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"series inquire","");
    }
    
    //查询车型
    public void carTypeInquire(Map<String, String> map){
    	String getUrl = "http://203.0.113.10:8384/car/queryCar";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"vehicle category","");
    }
    
	/**
     * 拉新客户信息
     * */
    public void pull(Map<String, String> map){
    	// Uses the same endpoint as login; the two requests differ only in the map contents and
    	// the tag.
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/login.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"pull","");
    }
    
    /**
     * 一键跟进
     * */
    public void follow(Map<String, String> map){
    	// Also shares the login endpoint, and is told apart only by its tag.
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/login.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"follow","");
    }
    
    /**
     * 入库车辆
     * */
    public void instore(Map<String, String> map){
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carin.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"instore car","");
    }
    
    /**
     * 入库时，通过车辆信息查询VIN
     * @param map
     * @param tag
     */
    public void inStoreVehicle(Map<String, Object> map,String tag) {
		// Unlike instore, this method takes object values and lets the caller choose the tag, so
		// several lookups can share the endpoint.
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carin.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,tag,"");
	}
    
    /**
     * 添加客户信息
     * @param map
     */
    public void addInfo(Map<String, String> map) {
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/client.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		// The tag is this exact literal text, so code that matches on it must use the same string.
		mHttpPublisher.sendRequest(method,"Comonment.ADD_INFO","");
	}
    
    /**
     * 客户详情
     * @param map
     */
    public void detail(Map<String, String> map) {
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/client.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"detail","");
	}
     
    /**
     * 获取可跟进客户数量
     * @param map
     */
    public void followCount(Map<String, String> map) {
		// Posts to the same client endpoint as addInfo and detail; the map decides which operation
		// the backend runs.
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/client.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"follow count","");
	}
    
    /**
     * 下拉框数据
     * @param map
     */
    public void dropDownData(Map<String, Object> map) {
		// Accepts object values, like inStoreVehicle, and posts them to the login endpoint.
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/login.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"drop down data","");
	}
    
    /**
     * 出库车辆
     * @param map
     */
    public void outStoreVehicle(Map<String, String> map) {
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carout.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"outstore car","");
	}
    public void ReadyVehicle(Map<String, String> map) {
		// Same endpoint as readyVehicleDetail and the two readying-info methods below.
		String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/maintenanace.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
		mHttpPublisher.sendRequest(method,"ready list","");
	}
	/**
	 * 出车详情
	 * @param map
	 */
    public void outVehicleDetail(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carout.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"queryOutVehicleDetail","");
    }
     
    /**
     * 准备车辆详情
     * @param map
     */
    public void readyVehicleDetail(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/maintenanace.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"queryVehicleMainDetail","");
    }

    /**
     * 出库车辆详情查看
     * @param map
     */
    public void OutVehicleDetailCheck(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carout.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
        // Shares both endpoint and tag with outVehicleInfoCheck, so responses to the two requests
        // carry the same tag.
        mHttpPublisher.sendRequest(method,"queryVehicleSales","");
    }

    /**
     * 出车更改信息查看
     * @param map
     */
    public void outVehicleInfoCheck(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carout.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"queryVehicleSales","");
    }

    /**
     * 出车更改premainSave信息查看
     * @param map
     */
    public void outVehicleReadyingInfoCheck(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/maintenanace.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	// Reads the readying info that outVehicleReadyingInfoSave writes, through the same
    	// endpoint.
    	mHttpPublisher.sendRequest(method,"queryOutVehicleMainInfo","");
    }

    /**
     * 出车更改premaint信息保存
     * @param map
     */
    public void outVehicleReadyingInfoSave(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/maintenanace.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"saveVehicleMainInfo","");
    }

    /**
     * 修改信息保存
     * @param map
     */
    public void modification(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/client.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"modifi","");
    }
    
    /**
     * 跟进客户信息详情查看请求
     * @param map
     */
    public void followinfo(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/client.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"followinfo","");
    }
    
    /**
     * 获取当前客户列表
     * @param map
     */
    public void guestList(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/client.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"guestlist","");
    }
    
    /**
     * 保存车辆出库信息
     * @param map
     */
    public void saveOutput(Map<String, String> map) {
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/carout.do";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"save outputinfo","");
    }
    
    /**
     * 所属城市列表（只构建请求，不发送）
     */
    public void cityList(){
    	// The map is created empty here, so the request carries only the query string in the URL.
    	Map<String, String> map = new HashMap<String, String>();
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/login.do?reqCode=queryChinaArea";
    	HttpMethod method = new HttpMethod(getUrl, map);
    }
    /**
     * 获取通知消息列表
     * @param map
     */
    public void messageList(Map<String, String> map,String tag) {
    	// The operation is selected by the reqCode in the query string; the map supplies the
    	// remaining parameters, and the caller chooses the tag.
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/login.do?reqCode=queryMessageList";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,tag,"");
    }
      /**
     * 业绩相关数据请求
     * @param map
     */
    public void datarequest(Map<String, String> map,String tag) {
    	// The caller's tag lets one method serve several report queries whose responses are told
    	// apart by that tag.
    	String getUrl = "http://platform.example/etong2scplat/hg2sc/merchat/report.do?reqCode=getReportData";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,tag,"");
    }

    /**
     * 请求车型相关数据
     * @param map
     */
    public void requestCarModelData(Map<String, String> map){
    	// Same endpoint as carTypeInquire, but sent with a different tag.
    	String getUrl = "http://203.0.113.10:8384/car/queryCar";
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,"vehicle model","");
    }
    
    /*
     * 融云获取Token
     */
    public void GetRongYunToken(Map<String, String> map,String tag,String httpMethod){
    	// The query is built by plain string concatenation without encoding, and a missing key
    	// inserts the text null, so a map without "userid" produces userid=null.
    	String getUrl = HttpUri.URL_RONG_YUN + "/token/get?userid=" + map.get("userid") + "&name=" + map.get("username");
    	HttpMethod method = new HttpMethod(getUrl, map);
    	// This method and the three below pass the caller's httpMethod string as the third
    	// argument instead of an empty one.
    	mHttpPublisher.sendRequest(method,tag,httpMethod);
    }
    /*
     * 健康模块今日步数
     */
    public void GetHealthModuleTodaySteps(Map<String, String> map,String tag,String httpMethod){
    	// The URL is the HttpUri base, a slash, and then two path constants joined with no
    	// separator between them.
    	String getUrl = HttpUri.URL + "/" + HttpUri.LAST_HOUR_ALARM + HttpUri.LAST_HOUR_ALARM_LIST;
    	HttpMethod method = new HttpMethod(getUrl, map);
    	mHttpPublisher.sendRequest(method,tag,httpMethod);
    }
    /*
    * 头部Banner图标
    */
    public void GetHealthBannerIcon(Map<String, String> map,String tag,String httpMethod){
        // Built from the same HttpUri base and one path constant; the map and both strings come
        // from the caller.
        String getUrl = HttpUri.URL + "/" + HttpUri.URL_BANNER_ICON;
        HttpMethod method = new HttpMethod(getUrl, map);
        mHttpPublisher.sendRequest(method,tag,httpMethod);
    }
    /*
    * 获取聊天内容
    * */
    public void GetRecordTalkInfoList(Map<String, String> map,String tag,String httpMethod){
        // The path is written inline here instead of taken from HttpUri.
        String getUrl = HttpUri.URL + "/userdoctormessage/getlist";
        HttpMethod method = new HttpMethod(getUrl, map);
        mHttpPublisher.sendRequest(method,tag,httpMethod);
    }
}
