/*
 * Base activity built on BaseSubscriberActivity. onInit locks the screen to portrait, reads the
 * current user through UserProvider, keeps the window manager and display, registers on EventBus
 * and reports app start to the push agent. Only after that does it call the subclass's onNewInit.
 * onDestroy unregisters from EventBus, matching the registration in onInit. The class also offers
 * a title bar builder, null-tolerant text helpers, input filters, a phone number check, an
 * empty-data popup, and one progress dialog held in a static field.
 */
package com.dalnenia.capacity_care_user.presentation.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.etong.android.frame.publisher.HttpPublisher;
import com.etong.android.frame.publisher.SharedPublisher;
import com.etong.android.frame.subscriber.BaseSubscriberActivity;
import com.etong.android.frame.utils.InputMethodUtil;
import com.umeng.message.PushAgent;
import com.dalnenia.capacity_care_user.domain.user.UserInfo;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.widget.TitleBar;
import com.dalnenia.capacity_care_user.utils.widget.popupwindow.SpinnerPopWindowNoDataImage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * @description：订阅activity 基类
 */

public abstract class SubcriberActivity extends BaseSubscriberActivity{

    private static final String PHONE_ADDINFO_WORRY		= "手机号码输入有误，请您输入正确的手机号码";
	protected SpinnerPopWindowNoDataImage mSpinnerPopWindowNoDataImage;
	/**
	 * Static, so all activities share a single dialog slot; showing a new dialog cancels the
	 * previous one.
	 */
	static ProgressDialog circledialog = null;

    protected WindowManager windowManager;

    protected Display mDisplay;

    protected UserProvider mProvider;

    protected UserInfo mUserInfo;

    protected TitleBar mTitleBar;

    /**
     * Sent as the payload of the backtask event when the title bar's back button is tapped; it
     * stays null unless a subclass sets it.
     */
    protected  String TAG_BACK;

	@Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mProvider = UserProvider.getInstance();
        // initalize receives both publishers before getUser is called, and the user is read once
        // here.
        mProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());
        mUserInfo = mProvider.getUser();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        EventBus.getDefault().register(this);
        PushAgent.getInstance(this).onAppStart();
        onNewInit(savedInstanceState);
    }

	protected abstract void onNewInit(@Nullable Bundle savedInstanceState);

    /**
     * The back button hides the soft keyboard, posts the backtask event, then finishes the
     * activity passed in, which need not be this one.
     */
    public void initTitle(String title, Boolean showBackButton , Boolean haveAddButton, final  Activity activity){
        mTitleBar = new TitleBar(activity);
        if(haveAddButton){
            mTitleBar.setAddVisibility(View.VISIBLE);
        }else{
            mTitleBar.setAddVisibility(View.GONE);
        }
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setTitle(title);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(showBackButton);
        mTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hiddenInputMethod(activity,v);
                EventBus.getDefault().post(TAG_BACK,"backtask");
                activity.finish();
            }
        });
    }


    /**
     * This setter and setTitleAddImgRes do nothing until initTitle has created mTitleBar.
     */
    public void setTitleAddListener(View.OnClickListener listener){
        if(mTitleBar!=null){
            mTitleBar.setAddListener(listener);
        }
    }
    public void setTitleAddImgRes(int res){
        if(mTitleBar!=null){
            mTitleBar.setAddImgRes(res);
        }
    }

    protected void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams  lp = getWindow().getAttributes();
		// alpha runs from 0 to 1 and applies to this activity's window; for example 0.5 makes it
		// half transparent and 1 restores it.
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	protected String indentifyEmptyText(String text){
		if(text==null){
			return "- -";
		}
		return text;
	}
	protected String indentifyEmptyText(String text,String tail){
		// The tail is added only to non-null text: ("5", "km") gives "5km", while (null, "km")
		// gives "- -".
		if(text!=null){
			return text + tail;
		}
		return "- -";
	}

	/**
	 * 安全性的显示文本，防止null指针问题
	 * @param text
	 * @return
	 */
	protected String emptyText(String text){
		if(text==null){
			return "";
		}
		return text;
	}

	/**
	 * 安全性的显示文本，防止null指针问题
	 * @param text
	 * @param tail
	 * @return
	 */
	protected String emptyText(String text,String tail){
		// Same as the placeholder version, except that null gives an empty string, so (null, "km")
		// returns "".
		if(text!=null){
			return text + tail;
		}
		return "";
	}

	/**
	 * 没有数据时显示图片
	 * @param view
	 *            listview 或者 gridview
	 * @param viewHeight
	 *            view的高度
	 * @return
	 */
	public SpinnerPopWindowNoDataImage noDataShowImage(View view, int viewHeight) {
		// The popup is created once, from the first view and height; later calls return that same
		// popup and ignore their arguments.
		if(mSpinnerPopWindowNoDataImage == null){
			mSpinnerPopWindowNoDataImage = new SpinnerPopWindowNoDataImage(this, view, viewHeight);
		}
		return mSpinnerPopWindowNoDataImage;
	}


    /**
     * edittext不能输入空格
     * @return
     */
    public static InputFilter getInputFilterForSpace(){
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a single inserted space is matched; returning "" drops it, and returning
                // null keeps the input as typed.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * 验证手机号码
     * @param phoneNumber
     * @return
     */
    public boolean checkPhoneWorry(String phoneNumber) {
        // Accepts a 1 followed by exactly ten more digits; a different first digit or any other
        // length fails, and a toast is shown before false is returned.
        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        Matcher  matcher = pattern.matcher(phoneNumber);
        if(!matcher.matches()) {
            toastMsg(PHONE_ADDINFO_WORRY);
        }
        return matcher.matches();
    }

	/**
	 * 转圈进度条，对话框
	 */
	public static void showCircleDialog(Context context, String strMsg) {
		if(circledialog != null){
			circledialog.cancel();
		}
		// Each call replaces the shared dialog. Back can cancel it, but a touch outside cannot.
		circledialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
		circledialog.setMessage(strMsg);
		circledialog.setCanceledOnTouchOutside(false);
		circledialog.setCancelable(true);
		circledialog.setIndeterminate(false);
		circledialog.show();
	}

	/**
	 * 关闭进度条
	 */
	public static void DissmissCircleDialog() {
		if(circledialog != null){
			circledialog.dismiss();
		}
	}

	/**
	 * 取消进度条
	 */
	public static void CancelCircleDialog() {
		if(circledialog != null){
			circledialog.cancel();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The immersive sticky flags need API 19 or higher, and they are set again each time the
		// window regains focus.
		if(hasFocus&&Build.VERSION.SDK_INT >= 19){
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void setPricePoint(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two digits after the decimal point
                if (s.toString().contains(".")) {
                    // The number of digits after the point is the length minus one minus the
                    // point's index. For "1.234" that is 5-1-1=3, which is more than 2. The text
                    // is cut to the point's index plus 3, giving "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText runs this watcher again, but the cut text has two decimals, so
                        // the check fails and no further change is made.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

}
