/*
 * Layout the user can drag, with its position clamped inside the parent. trackDrag records the
 * press and switches to dragging once the finger has moved past the touch slop. From then on,
 * intercepting takes the gesture away from the children and onTouchEvent moves the view. A gesture
 * that stays within the slop is left to the children.
 */
package com.veldarel.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout the user can drag around inside its parent. A tap (no move beyond the touch slop)
 * still reaches the children.
 */
public class DragFloatView extends LinearLayout {
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because event x and y are relative to this view, which moves
     * while it is dragged.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's position when the press began. Each move adds the finger's total offset from the
     * press to this start point.
     */
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        // Once dragging turns true, intercepting makes the children receive a cancel, and later
        // moves come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        if (dragging) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                // Example: a start of 100 and a finger that moved 50 to the right asks for x 150,
                // which moveTo then clamps.
                moveTo(startX + ev.getRawX() - downRawX, startY + ev.getRawY() - downRawY);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }
            return true;
        }
        super.onTouchEvent(ev);
        // true is returned even when not dragging, so a press that no child took still delivers
        // the later moves here.
        return true;
    }

    private void trackDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getRawX() - downRawX;
            float dy = ev.getRawY() - downRawY;
            // Squared distances avoid a square root. With a slop of 24, moves of dx 20 and dy 15
            // give 625, which is more than 576, so dragging starts.
            if (dx * dx + dy * dy > touchSlop * touchSlop) {
                dragging = true;
                // The press state and any pending long press are cancelled so that a drag does not
                // also count as a click.
                setPressed(false);
                cancelLongPress();
            }
        }
    }

    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Both axes are kept between 0 and the parent's size minus this view's size. In a
            // parent 1080 wide, a view 200 wide can sit at x from 0 to 880.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
