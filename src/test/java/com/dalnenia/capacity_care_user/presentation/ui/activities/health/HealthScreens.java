package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.HealthApi;

/** What the vital-sign tests share: opening a sign's screen as the home tab does, clicking, and the pickers. */
final class HealthScreens {

    private HealthScreens() {
    }

    /** Opens SignData2Activity for a sign as HealthFragment2 does, from the home page's data of the member. */
    static SignData2Activity openSign(HealthApi api, String uid, String signName) {
        IndexDataBean.DataBean.GroupParamLogListBean bean = null;
        for (Object o : api.groupParamLogList(uid)) {
            if (signName.equals(((JSONObject) o).getString("vital_signs_name"))) {
                bean = JSON.toJavaObject((JSONObject) o, IndexDataBean.DataBean.GroupParamLogListBean.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignData2Activity.class)
                .putExtra("groupId", "" + bean.getParamlogs().get(0).getParam().getGroup_id())
                .putExtra("groupParamLogListBean", bean);
        return Robolectric.buildActivity(SignData2Activity.class, intent).setup().get();
    }

    /** A user's tap; the main looper then runs (ButterKnife ignores a second click until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the picker just shown, sets the columns in order to the given values and presses 确定. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && column < values.length) {
                ((NumberPicker) v).setValue(values[column++]);
            }
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                click(v);
            }
        }
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
