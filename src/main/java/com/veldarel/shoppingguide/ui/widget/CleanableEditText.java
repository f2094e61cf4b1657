/*
 * EditText whose right compound drawable is a clear icon. The icon is added or removed after every
 * text change and every focus change, and an ACTION_UP inside the right padding zone clears the
 * text.
 */
package com.veldarel.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button on the right, shown while it has focus and text.
 */
public class CleanableEditText extends EditText {
    private final Drawable clearDrawable;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // 20 dp converted to pixels. At density 3.0 this is 60, so the icon is 60 by 60 px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // Bounds must be set because setCompoundDrawables uses the drawable's bounds as they are.
        // Without them the icon would have no size.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus state is read here because a text change carries none. Text set by
                // code while the field is unfocused leaves the icon off.
                updateClearButton(isFocused());
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton(focused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable's width and its padding. With a width of 600
        // and a total right padding of 80, any release at x of 520 or more clears the text.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing the text runs afterTextChanged. The length becomes 0, so the icon is
            // removed.
            setText("");
        }
        // The event is still passed on, so focus, the cursor and the keyboard behave as usual
        // after a clear.
        return super.onTouchEvent(event);
    }

    private void updateClearButton(boolean focused) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = focused && length() > 0 ? clearDrawable : null;
        // The drawables are replaced only when the right one changes, so typing does not set them
        // again on every key.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
