package com.veldarel.shoppingguide.util.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for one EditText, doing nothing when the input method service
 * is unavailable.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    // show: 0 hide, 1 show
    public static void setSoftInput(EditText editText, int show) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (show == 1) {
            // The input method only shows for a focused view, so focus is requested first.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Any value other than 1 hides, and hiding goes by the view's window token, so the
            // view need not have focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
