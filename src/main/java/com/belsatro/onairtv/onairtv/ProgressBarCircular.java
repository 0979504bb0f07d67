/*
 * Draws a spinning loading ring: a 270-degree arc stroked 4 dp wide whose start angle moves 10
 * degrees on each draw. While the view is visible, each draw queues the next one about 16 ms
 * later.
 */
package com.belsatro.onairtv.onairtv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarCircular extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mStartAngle = 0;

    public ProgressBarCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    // The colour is that of the circle; the view itself stays transparent.
    @Override
    public void setBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the stroke, which straddles the oval's edge,
        // from being clipped at the view bounds.
        float inset = mPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);

        // Turns while shown.
        mStartAngle = (mStartAngle + 10) % 360;
        // Once the view is hidden, no further frame is queued; setting it visible again redraws it
        // and so restarts the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
