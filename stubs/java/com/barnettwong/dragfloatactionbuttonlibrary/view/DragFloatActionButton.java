// Stand-in for DragFloatActionButton (com.barnettwong.dragfloatactionbuttonlibrary), not served by any registry:
// a plain round button that the user can drag along the screen; a tap without dragging is a click.
package com.barnettwong.dragfloatactionbuttonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class DragFloatActionButton extends AppCompatTextView {
    private float downX, downY, startX, startY;
    private boolean dragged;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (Math.abs(dx) + Math.abs(dy) > 10) dragged = true;
                if (dragged) {
                    View parent = (View) getParent();
                    float x = startX + dx, y = startY + dy;
                    if (parent != null) {
                        x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), x));
                        y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), y));
                    }
                    setTranslationX(x);
                    setTranslationY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    setPressed(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
