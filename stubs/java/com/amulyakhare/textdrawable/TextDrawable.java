package com.amulyakhare.textdrawable;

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
 * it. builder() gives the builder; its buildRoundRect(text, color, radius) makes a rounded
 * rectangle and buildRect(text, color) a plain one. The constant state copies text, colour and
 * radius.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final int color;
    private final int radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TextDrawable(String text, int color, int radius) {
        this.text = text;
        this.color = color;
        this.radius = radius;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(text, color, radius);
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color, 0);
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
                return new TextDrawable(text, color, radius);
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
