// Stand-in for the lib_zxing QR scanner (com.uuzuche.lib_zxing): a plain Activity where the code is
// typed in instead of scanned with the camera; written from this app's call sites.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Shows an EditText and a confirm button. Confirming finishes with RESULT_OK and an Intent whose
 * extras hold "result_string" (the typed text) and "result_type" (1 = decoded, 2 = failed when
 * the text is empty). Going back finishes with RESULT_CANCELED and no data.
 */
public class CaptureActivity extends Activity {

    private static final int RESULT_TYPE_SUCCESS = 1;
    private static final int RESULT_TYPE_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        input.setHint("QR code");
        input.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                Intent result = new Intent();
                result.putExtra("result_type", TextUtils.isEmpty(text) ? RESULT_TYPE_FAILED : RESULT_TYPE_SUCCESS);
                result.putExtra("result_string", text);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
