// Stand-in for the swipe menu list view library (not served by any registry): fills a row's menu.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a row when the row is swiped open.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
