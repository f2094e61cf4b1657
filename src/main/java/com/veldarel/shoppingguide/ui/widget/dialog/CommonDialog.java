/*
 * Static holder for a small builder that passes the message and the two buttons to
 * AlertDialog.Builder.
 */
package com.veldarel.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Holder of {@link Builder}: a message dialog with two buttons over AlertDialog.
 */
public final class CommonDialog {

    /**
     * The private constructor means the holder class cannot be created. Only Builder is used.
     */
    private CommonDialog() {
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * Each setter returns this, so calls can be chained: new
         * Builder(ctx).setMessage(m).setPositiveButton(...).create().
         */
        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog create() {
            // The dialog is created but not shown. The caller must call show itself.
            return builder.create();
        }
    }
}
