// Stand-in for barcodescanner-core's ViewFinderView: draws the framing rectangle's border and a
// laser line across it (drawLaser), in the colours and shape set.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class ViewFinderView extends View implements IViewFinder {
    protected Paint mLaserPaint = new Paint();
    protected Paint mBorderPaint = new Paint();
    protected int mBorderLineLength = 60;
    private Rect mFramingRect;
    private boolean mSquareViewFinder;
    private boolean mLaserEnabled = true;
    private boolean mCornersRounded;
    private float mCornerRadius;

    public ViewFinderView(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(6);
    }

    public void setSquareViewFinder(boolean set) {
        mSquareViewFinder = set;
    }

    public void setBorderCornerRounded(boolean isBorderCornersRounded) {
        mCornersRounded = isBorderCornersRounded;
    }

    public void setBorderCornerRadius(int borderCornersRadius) {
        mCornerRadius = borderCornersRadius;
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
    }

    public void setLaserColor(int laserColor) {
        mLaserPaint.setColor(laserColor);
    }

    public void setLaserEnabled(boolean isLaserEnabled) {
        mLaserEnabled = isLaserEnabled;
    }

    public Rect getFramingRect() {
        return mFramingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int width = w * 3 / 4;
        int height = mSquareViewFinder ? Math.min(width, h * 3 / 4) : Math.min(width / 2, h * 3 / 4);
        if (mSquareViewFinder) width = height;
        mFramingRect = new Rect((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFramingRect == null) return;
        float radius = mCornersRounded ? mCornerRadius : 0;
        // Draws the whole rounded border in one stroke and leaves the outside of the frame
        // undimmed; the library's ViewFinderView also draws a dimmed mask and strokes only corner
        // pieces of mBorderLineLength, which this stub never reads.
        canvas.drawRoundRect(new RectF(mFramingRect), radius, radius, mBorderPaint);
        if (mLaserEnabled) drawLaser(canvas);
    }

    public void drawLaser(Canvas canvas) {
        int middle = mFramingRect.centerY();
        // The laser here is drawn once and stays still; in the library it pulses through alpha
        // values and redraws itself after a delay.
        canvas.drawRect(mFramingRect.left + 2, middle - 1, mFramingRect.right - 1, middle + 2, mLaserPaint);
    }
}
