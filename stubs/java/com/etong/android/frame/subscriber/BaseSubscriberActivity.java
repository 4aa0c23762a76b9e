// Stand-in for the in-house etong framework (com.etong.android.frame): base activity; written from
// this app's call sites.
package com.etong.android.frame.subscriber;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * {@code onCreate} calls {@code super.onCreate} and then {@link #onInit(Bundle)}, where the
 * subclass sets its content view.
 */
public abstract class BaseSubscriberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
    }

    protected abstract void onInit(Bundle savedInstanceState);

    /**
     * Shows a short Toast.
     */
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Click hook for subclasses (NurseChartActivity overrides it); does nothing here.
     */
    protected void onClick(View v) {
    }
}
