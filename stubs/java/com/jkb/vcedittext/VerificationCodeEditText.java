// Stand-in for VerificationCodeEditText (com.jkb.vcedittext): a boxed verification-code input;
// written from this app's call sites.
package com.jkb.vcedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app only reads the entered code with getText(); this is a plain EditText. The code boxes
 * and the library's layout attributes (figure count, box colours...) are ignored.
 */
public class VerificationCodeEditText extends EditText {

    public VerificationCodeEditText(Context context) {
        super(context);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
