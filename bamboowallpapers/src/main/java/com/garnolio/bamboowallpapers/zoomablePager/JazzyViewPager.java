package com.garnolio.bamboowallpapers.zoomablePager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.garnolio.bamboowallpapers.R;

/**
 * A ViewPager that keeps its pages by position and, during a swipe, gives the two pages in
 * motion the transition effect its layout's style attribute names.
 */
public class JazzyViewPager extends ViewPager {

    /** The values of the style attribute, as attrs.xml gives them */
    public static final int STANDARD = 0;
    public static final int CUBE_IN = 1;

    private final int mEffect;
    private final SparseArray<Object> mObjs = new SparseArray<Object>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JazzyViewPager);
        mEffect = ta.getInt(R.styleable.JazzyViewPager_style, STANDARD);
        ta.recycle();
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    public View findViewFromObject(int position) {
        return (View) mObjs.get(position);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mEffect == CUBE_IN) {
            // the left page turns away about its right edge, the right page turns in about its left edge
            rotate(findViewFromObject(position), 90 * offset, true);
            rotate(findViewFromObject(position + 1), -90 * (1 - offset), false);
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private static void rotate(View page, float degrees, boolean aboutRightEdge) {
        if (page == null) return;
        page.setPivotX(aboutRightEdge ? page.getMeasuredWidth() : 0);
        page.setPivotY(page.getMeasuredHeight() * 0.5f);
        page.setRotationY(degrees);
    }
}
