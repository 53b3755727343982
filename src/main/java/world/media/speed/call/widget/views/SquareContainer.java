/*
 * A FrameLayout that makes its height follow its width, so it lays out as a square. Its only
 * behavior beyond the standard constructors is in onMeasure.
 */
package world.media.speed.call.widget.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareContainer extends FrameLayout {
    public SquareContainer(Context context) {
        super(context);
    }

    public SquareContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec as well. A width measured EXACTLY at 300px
        // therefore also yields a height of 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
