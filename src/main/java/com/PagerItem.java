package com;

/**
 * A page of a tab pager: its title and its width as a fraction of the pager.
 */
public abstract class PagerItem {
    private final CharSequence title;
    private final float width;

    protected PagerItem(CharSequence title, float width) {
        this.title = title;
        this.width = width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }
}
