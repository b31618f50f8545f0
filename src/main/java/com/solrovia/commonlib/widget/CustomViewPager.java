/*
 * ViewPager whose swipe paging stays off until setScanScroll(true) is called, and whose
 * one-argument setCurrentItem follows a smooth-scroll flag that defaults to true. While swiping is
 * off, both touch methods return false, so touches are neither intercepted nor handled here. While
 * it is on, they defer to ViewPager, swallow IllegalArgumentException (and in onTouchEvent also
 * IndexOutOfBoundsException), and then report the event as unhandled.
 */
package com.solrovia.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Description 可控制是否允许左右滑动的ViewPager，在其onTouchEvent()中进行判断，
 * 默认不可滑动，切换页面时默认平滑滚动
 */

public class CustomViewPager extends ViewPager {

    private boolean scanScrollEnabled = false;
    private boolean smoothScrollEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (scanScrollEnabled) {
                return super.onInterceptTouchEvent(event);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanScrollEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * @param isScan true:可以scan滚动;false:不可以scan滚动
     */
    public void setScanScroll(boolean isScan) {
        this.scanScrollEnabled = isScan;
    }

    /**
     * @param isSmooth true:可以平滑滚动;false:不可以平滑滚动
     */
    public void setSmoothScroll(boolean isSmooth) {
        this.smoothScrollEnabled = isSmooth;
    }

    @Override
    public void setCurrentItem(int item) {
        // Page changes made through this overload follow setSmoothScroll; the two-argument form
        // ignores that flag.
        super.setCurrentItem(item, smoothScrollEnabled);
    }
}
