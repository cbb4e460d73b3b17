/*
 * Lays its children out side by side as pages and scrolls them one child-width at a time.
 * onMeasure sizes every child to the group's exact size and jumps to currentScreen. onLayout
 * places the visible children left to right and gives each one the shared touch listener.
 * snapToScreen starts a Scroller animation, and computeScroll then advances it frame by frame
 * through scrollTo and postInvalidate. currentScreen is the index that measuring, snapping and
 * setCurrentScreen all read or write.
 */
package com.torlevia.music.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.torlevia.AttrStyleable;

public class FlingGalleryView extends ViewGroup {
    /**
     * Index of the page the view scrolls to; onMeasure turns it into a scroll offset of
     * currentScreen times the width.
     */
    private int currentScreen;
    private int touchSlop;
    private int maxVelocity;
    private Scroller scroller;
    private GalleryListener listener;
    private int touchState = 0;
    private boolean snapping = false;
    private int snapState = -1;
    private int lastSnapIndex = -1;

    /**
     * A single TouchConsumer shared by every child. It returns true for every event, so the
     * listener reports all touches on the children as handled.
     */
    private View.OnTouchListener touchListener = new TouchConsumer(this);

    /**
     * Every constructor must call this before snapToScreen or computeScroll use scroller. The slop
     * and fling velocity come from the device's scaled view configuration.
     */
    private void initScroller() {
        scroller = new Scroller(getContext());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        maxVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    }

    public FlingGalleryView(Context context) {
        super(context);
        currentScreen = 0;
        initScroller();

    }

    public FlingGalleryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlingGalleryView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Index 0 of AttrStyleable.attrsSingle gives the starting screen, defaulting to 0. The
        // TypedArray is recycled as soon as that value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrStyleable.attrsSingle, i, 0);
        currentScreen = typedArray.getInt(0, 0);
        typedArray.recycle();
        initScroller();

    }

    public final void snapToScreen(int currentScreen) {
        // Clamps the request to a valid child index. With 3 children, 5 becomes 2 and -1 becomes
        // 0; with no children min gives -1 and max lifts it back to 0.
        currentScreen = Math.max(0, Math.min(currentScreen, getChildCount() - 1));
        // When the view already sits at the target offset, nothing happens, and currentScreen is
        // not reassigned either.
        if (getScrollX() != getWidth() * currentScreen) {
            final int delta = getWidth() * currentScreen - getScrollX();
            snapState = -1;
            lastSnapIndex = -1;
            // The duration is 2 ms per pixel. Moving from scrollX 0 to page 1 at width 480 gives
            // delta 480 and a 960 ms animation.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            int i = this.currentScreen;
            this.currentScreen = currentScreen;
            if (i != currentScreen) {
                Math.abs(i - currentScreen);
            }

            // The redraw makes the framework call computeScroll, which starts stepping the
            // animation.
            invalidate();

        }
    }

    /**
     * Stores the index only. The scroll position follows at the next onMeasure.
     */
    public final void setCurrentScreen(int i) {
        currentScreen = i;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation is still running. Each pass moves
        // to the scroller's current x and posts another redraw, so the loop ends on its own when
        // the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (snapping) {
                int w = this.getWidth();
                // Rounds to the nearest page. At width 480, scrollX 700 gives (700 + 240) / 480 =
                // 1.
                int snapState = (this.getScrollX() + w / 2) / w;
                if (snapState <= getChildCount() - 1) {
                    if (lastSnapIndex == -1) {
                        lastSnapIndex = snapState;
                        this.snapState = 1;
                    } else if (lastSnapIndex == snapState && this.snapState == 0) {
                        this.snapState = 1;
                    } else if (lastSnapIndex != snapState) {
                        lastSnapIndex = snapState;
                        this.snapState = 0;
                    }

                    if (this.snapState == 0 && listener != null) {
                        GalleryListener galleryListener = listener;
                        int size = getChildCount();
                    }
                }
            }

            postInvalidate();

        }
    }

    @Override
    protected void onLayout(boolean b, int i, int j, int k, int l) {
        int i1 = getChildCount();
        int l1 = 0;
        for (int k1 = 0; k1 < i1; k1++) {
            View view = getChildAt(k1);
            view.setOnTouchListener(touchListener);
            // 8 is View.GONE. Gone children take no horizontal space, so the children after them
            // shift left.
            if (view.getVisibility() != 8) {
                int j1 = view.getMeasuredWidth();
                int i2 = view.getMeasuredHeight();
                // Each child is pinned to the top, and x keeps adding up. With widths of 480, the
                // children start at 0, 480 and 960.
                view.layout(l1, 0, l1 + j1, i2);
                l1 += j1;
            }

        }
    }

    @Override
    protected void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        int k = MeasureSpec.getSize(i);
        int l;
        // Both dimensions must be EXACTLY or measuring throws. Each child is then measured with
        // the parent's own specs, so it fills the whole group.
        if (MeasureSpec.getMode(i) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        if (MeasureSpec.getMode(j) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        l = getChildCount();
        for (int j1 = 0; j1 < l; j1++)
            getChildAt(j1).measure(i, j);
        // Restores the page after every measure. Screen 2 at width 480 gives scrollX 960.
        scrollTo(currentScreen * k, 0);
    }
}
