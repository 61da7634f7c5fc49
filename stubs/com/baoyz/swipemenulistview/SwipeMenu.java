// Stand-in for the swipe menu list view library (not served by any registry): the items of one
// row's menu.
package com.baoyz.swipemenulistview;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's menu, laid out left to right in the order they were added.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    /**
     * The total width of the items in pixels.
     */
    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : mItems) {
            width += item.getWidth();
        }
        return width;
    }

    /**
     * The index of the item at x pixels from the menu's left edge, or -1 when there is none.
     */
    int indexAt(float x) {
        int left = 0;
        for (int i = 0; i < mItems.size(); i++) {
            int right = left + mItems.get(i).getWidth();
            if (x >= left && x < right) {
                return i;
            }
            left = right;
        }
        return -1;
    }

    /**
     * Draws the items side by side from left, between top and bottom.
     */
    void draw(Canvas canvas, int left, int top, int bottom, Paint paint) {
        for (SwipeMenuItem item : mItems) {
            item.draw(canvas, left, top, bottom, paint);
            left += item.getWidth();
        }
    }
}
