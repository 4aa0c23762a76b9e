/*
 * Builds a WeChat Pay request from server-issued prepay data, signs it, and hands it to the WeChat
 * SDK. pay checks that the client is installed and calls createOrderInfo, which fills the shared
 * mPayReq and signs it. pay then stores the order id in extData and posts
 * GET_PAYMENT_ORDER_INFO_OK. The handler reacts to that message by showing a toast and sending
 * mPayReq.
 */
package com.dalnenia.capacity_care_user.utils.paypal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi.WPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */

public class WeixinPaypal {
	/**
	 * Shared between createOrderInfo, pay and the handler; each createOrderInfo call replaces it
	 * with a new request.
	 */
	PayReq mPayReq = null;
	String mBusId = null;
	String mToken = null;
	String mCash = null;
	String mGold = null;
	IWXAPI wxApi;
	private Context mContext;
	Activity mActivity;
	public static final String CHARSET = "UTF-8";
	/** 微信未安装 */
	public static final String WX_TEMP_NOT_INSTALLED = "请先安装微信客户端";

	public WeixinPaypal(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		wxApi = WXAPIFactory.createWXAPI(mContext,
				"");
	}

	public void StartWeixin_Paypal(String BusId, String Token, String Cash,
			String Gold) {
		mBusId = BusId;
		mToken = Token;
		mCash = Cash;
		mGold = Gold;
	}

	/**
	 * 创建微信订单
	 */
	public void createOrderInfo(JSONObject data_t) throws JSONException {
		mPayReq = null;
		// 创建订单
		mPayReq = new PayReq();
		mPayReq.appId = "";
		// getString throws JSONException when a field is missing, and that exception reaches the
		// caller of pay.
		mPayReq.prepayId = data_t.getString("prepay_id");
		Log.d("PAYXW", "prepay_id" + data_t.getString("prepay_id"));

		mPayReq.nonceStr = data_t.getString("nonce_str");
		Log.d("PAYXW", "nonce_str" + data_t.getString("nonce_str"));
		// The timestamp is Unix seconds as a decimal string, taken from getCurrentTime.
		mPayReq.timeStamp = getCurrentTime();
		mPayReq.packageValue = "Sign=WXPay";

		// The TreeMap orders keys alphabetically, so the signed string lists them as appid,
		// noncestr, package, partnerid, prepayid, timestamp.
		SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
		parameters.put("appid", mPayReq.appId);
		// partnerId is not assigned in this method; createSign leaves out null or empty values.
		parameters.put("partnerid", mPayReq.partnerId);
		parameters.put("prepayid", mPayReq.prepayId);
		parameters.put("noncestr", mPayReq.nonceStr);
		parameters.put("timestamp", mPayReq.timeStamp);
		parameters.put("package", mPayReq.packageValue);

		String t_sign = createSign(parameters);
		mPayReq.sign = t_sign;
	}

	/**
	 * 网页商城的订单用微信支付：未安装微信时提示用户；否则按订单的预支付信息发起支付，
	 * 订单号随请求带给微信，支付结果页（wxapi/WXPayEntryActivity）从回执里取回
	 */
	public void pay(WPayModel order) throws JSONException {
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(mContext, WX_TEMP_NOT_INSTALLED, Toast.LENGTH_SHORT).show();
			return;
		}
		// The pay info is written out by its own toJSONString and read back into an org.json
		// object for createOrderInfo.
		createOrderInfo(new JSONObject(order.getPayInfo().toJSONString()));
		mPayReq.extData = order.getOrderId();
		// The Handler is built when this object is constructed, so sendReq runs on the looper of
		// the thread that created this instance.
		mHandler.sendEmptyMessage(GET_PAYMENT_ORDER_INFO_OK);
	}

	// handler进行处理订单信息
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_PAYMENT_ORDER_INFO:
			{
				Toast.makeText(mContext, "获取订单中...", Toast.LENGTH_SHORT).show();
			}
				break;
			case GET_PAYMENT_ORDER_INFO_ERR: // 返回错误信息
			{
				Toast.makeText(mContext, "获取订单返回错误", Toast.LENGTH_SHORT).show();
			}
				break;
			case GET_PAYMENT_ORDER_INFO_OK:// 返回成功信息
			{
				Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
				wxApi.sendReq(mPayReq);// 发起微信支付请求
			}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 定义get服务器端订单状态
	private static final int GET_PAYMENT_ORDER_INFO = 0; // 获取服务器端订单中
	private static final int GET_PAYMENT_ORDER_INFO_ERR = 1; // 错误出现
	private static final int GET_PAYMENT_ORDER_INFO_OK = 2;

	/**
	 * 获取当前时间戳(秒)
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		String t_time = "";

		// The integer division drops milliseconds, so 1234567890999 ms gives "1234567890".
		t_time += (long) (System.currentTimeMillis() / 1000);

		return t_time;
	}

	/**
	 * 生成指定长度的随机字符串,返回其MD5值
	 * 
	 * @param length
	 *            随机字符串长度
	 */
	public static String getRandomStringByLength(int length) {
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		// The method returns MD5Util's hash of the random characters, not the characters
		// themselves.
		String md5str = MD5Util.getMD5(sb.toString());
		return md5str;
	}

	/**
	 * 创建签名
	 * 
	 * @param parameters
	 *            参与签名的参数
	 * @return sign (String)
	 */
	public static String createSign(SortedMap<Object, Object> parameters) {
		StringBuffer sb = new StringBuffer();

		Set<Map.Entry<Object, Object>> es = parameters.entrySet();

		Iterator<Map.Entry<Object, Object>> it = es.iterator();
		Object key = "";
		while (it.hasNext()) {
			Map.Entry<Object, Object> entry = it.next();
			// Keys must be Strings; any other key type makes this cast throw ClassCastException.
			String k = (String) entry.getKey();
			Object v = entry.getValue();

			// Entries with null or empty values, and any "sign" entry, are skipped; a "key" entry
			// is held back instead of being joined.
			if (null != v && !"".equals(v) && !"sign".equals(k)) {
				if (!"key".equals(k)) {
					sb.append(k + "=" + v + "&");
				} else {
					key = v;
				}
			}
		}
		// The key always comes last. For example {appid=a, key=k, noncestr=n} gives
		// "appid=a&noncestr=n&key=k", which is then hashed and upper-cased.
		sb.append("key=" + key);

		String sign = MD5Util.MD5Encode(sb.toString(), CHARSET).toUpperCase();

		return sign;
	}
}
