package com.a.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the letter-icon drawable library: a shape in one colour with a white letter on
 * it. a() gives the builder; its a(text, color, radius) makes a rounded rectangle and
 * a(text, color) a plain one. The constant state copies text, colour and radius.
 */
public class a_2 extends Drawable {

    private final String text;
    private final int color;
    private final int radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    a_2(String text, int color, int radius) {
        this.text = text;
        this.color = color;
        this.radius = radius;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        public a_2 a(String text, int color, int radius) {
            return new a_2(text, color, radius);
        }

        public a_2 a(String text, int color) {
            return new a_2(text, color, 0);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(bounds), radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bounds.height() / 2f);
        canvas.drawText(text, bounds.exactCenterX(),
                bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public ConstantState getConstantState() {
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                return new a_2(text, color, radius);
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
