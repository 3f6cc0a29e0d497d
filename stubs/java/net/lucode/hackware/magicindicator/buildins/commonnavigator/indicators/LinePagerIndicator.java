/* Stand-in for MagicIndicator's LinePagerIndicator (see MagicIndicator): a line at the bottom under the selected
 * title, spanning the whole title (MODE_MATCH_EDGE). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private LinearLayout mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** The app only asks for MODE_MATCH_EDGE, the one mode drawn here. */
    public void setMode(int mode) {
    }

    /**
     * Only the first colour is ever used; MagicIndicator's LinePagerIndicator picks a colour for
     * each title from the list and blends between them while scrolling.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPositionChanged(LinearLayout titleContainer, int position, float positionOffset) {
        mTitles = titleContainer;
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float[] edges(int index) {
        View v = mTitles.getChildAt(Math.max(0, Math.min(index, mTitles.getChildCount() - 1)));
        return new float[]{v.getLeft(), v.getRight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mTitles.getChildCount() == 0) return;
        float[] a = edges(mPosition), b = edges(mPosition + 1);
        float left = a[0] + (b[0] - a[0]) * mOffset;
        float right = a[1] + (b[1] - a[1]) * mOffset;
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
