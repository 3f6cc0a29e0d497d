/*
 * Draws a rounded progress bar: a grey pill-shaped track, then a filled part whose gradient
 * stretches across only the filled width. The setters store a value and redraw.
 */
package com.unicom.lygemergency.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to a percentage (0-100), drawn as a gradient from the progress colour to the end colour
 * over a light track.
 */
public class MyProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int progressColor = 0xFF4883F0;
    /**
     * Colours are ARGB ints with full alpha.
     */
    private int endColor = 0xFF7FB0FF;

    public MyProgress(Context context) {
        super(context);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives round ends.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        track.setColor(0xFFE8ECF3);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, track);
        // On a bar 400 pixels wide, progress 25 fills 100 pixels.
        float filled = w * progress / 100f;
        // At zero progress only the track is drawn, and no zero-width gradient is made.
        if (filled <= 0) return;
        // The gradient runs from 0 to the filled edge, so both colours show at any progress. It is
        // rebuilt each draw because that edge moves.
        bar.setShader(new LinearGradient(0, 0, filled, 0, progressColor, endColor, Shader.TileMode.CLAMP));
        rect.set(0, 0, filled, h);
        canvas.drawRoundRect(rect, r, r, bar);
    }
}
