/*
 * Holds one swipe-menu button's settings for the list that draws it: the title, its size in sp and
 * colour, a background and a width in pixels. The list treats a size or colour of 0 as unset, and
 * adds the widths to get the menu's width.
 */
package com.fenlavex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its title, the title's size (sp) and colour, its background and its
 * width in pixels.
 */
public class SwipeMenuItem {

    private String title;
    private int titleSize;
    private int titleColor;
    private Drawable background;
    /**
     * In pixels; 0 until set, which gives a zero-width button that adds nothing to the menu's
     * width.
     */
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
