/*
 * Wraps another drawable and scales it to fill this drawable's bounds while keeping its aspect
 * ratio, centering it and clipping the overflow. setBounds works out an enlarged, centered
 * rectangle for the wrapped drawable. draw clips to the outer bounds before delegating, and alpha,
 * color filter and opacity pass straight through.
 */
package com.meldanix.fullmovilandroid.utilidad;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CenterCropDrawable extends Drawable
{
    private final Drawable target;

    public CenterCropDrawable(Drawable target)
    {
        this.target = target;
    }

    @Override
    public void setBounds(Rect bounds)
    {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Example: bounds are 100x100 and the intrinsic size is 200x100. m fits the bounds inside the
     * source with scale 1 and a shift of 50, giving 50..150. The inverse maps source 0..200 to
     * -50..150, so the target is 200 wide, centered, and covers the bounds.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom)
    {
        RectF source = new RectF(0, 0, target.getIntrinsicWidth(), target.getIntrinsicHeight());
        RectF dsto = new RectF(left, top, right, bottom);

        // Scale the target so it covers the bounds, centered
        Matrix m = new Matrix();
        m.setRectToRect(dsto, source, Matrix.ScaleToFit.CENTER);

        Matrix inverse = new Matrix();
        m.invert(inverse);
        inverse.mapRect(source);

        target.setBounds(Math.round(source.left), Math.round(source.top),
                Math.round(source.right), Math.round(source.bottom));

        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The target extends past the bounds, so clip first; save and restore keep the clip from
        // reaching later drawing on the canvas.
        canvas.save();
        canvas.clipRect(getBounds());
        target.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha)
    {
        target.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        target.setColorFilter(cf);
    }

    @Override
    public int getOpacity()
    {
        return target.getOpacity();
    }
}
