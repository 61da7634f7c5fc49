// Stand-in for the swipe menu list view library (not served by any registry): a ListView whose rows
// slide left to show a menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * A ListView whose rows open a menu when swiped left: the row slides left by the menu's width
 * and the menu items are drawn in the space it leaves. Tapping an item calls the
 * OnMenuItemClickListener; a touch elsewhere closes the menu. Taps on rows that are not swiped
 * reach the OnItemClickListener as usual.
 */
public class SwipeMenuListView extends ListView {

    /** Undecided: the events go to the ListView. */
    private static final int STATE_PASS = 0;
    /** Not a swipe: the events go to the ListView. */
    private static final int STATE_SCROLL = 1;
    /** A row follows the finger. */
    private static final int STATE_SWIPE = 2;
    /** Went down on an item of the open menu. */
    private static final int STATE_MENU = 3;
    /** The rest of the gesture is swallowed. */
    private static final int STATE_IGNORE = 4;

    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mTouchState = STATE_PASS;
    private float mDownX;
    private float mDownY;
    private int mDownIndex;
    /** List position of the row being swiped or open, or INVALID_POSITION. */
    private int mMenuPosition = INVALID_POSITION;
    private SwipeMenu mMenu;
    /** That row's horizontal offset, from minus the menu's width to 0. */
    private int mOffset;
    private boolean mMenuOpen;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Told when an item of an open menu is tapped.
     */
    public interface OnMenuItemClickListener {
        /**
         * position is the row's adapter position, index the item's. Return true to keep the
         * menu open, false to close it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                if (mMenuOpen) {
                    mDownIndex = menuItemAt(x, y);
                    if (mDownIndex >= 0) {
                        mTouchState = STATE_MENU;
                    } else {
                        // A touch elsewhere only closes the menu.
                        closeMenu();
                        mTouchState = STATE_IGNORE;
                    }
                    return true;
                }
                mTouchState = STATE_PASS;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;
                if (mTouchState == STATE_PASS) {
                    if (-dx > mTouchSlop && -dx > Math.abs(dy) && startSwipe(ev)) {
                        mTouchState = STATE_SWIPE;
                    } else if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mTouchState = STATE_SCROLL;
                    }
                } else if (mTouchState == STATE_MENU
                        && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    // A drag is not a tap on the menu: it closes it.
                    closeMenu();
                    mTouchState = STATE_IGNORE;
                }
                if (mTouchState == STATE_SWIPE) {
                    setOffset((int) Math.max(-mMenu.getWidth(), Math.min(0, dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == STATE_SWIPE) {
                    if (x - mDownX < -mTouchSlop) {
                        mMenuOpen = true;
                        setOffset(-mMenu.getWidth());
                    } else {
                        closeMenu();
                    }
                    mTouchState = STATE_IGNORE;
                } else if (mTouchState == STATE_MENU) {
                    if (menuItemAt(x, y) == mDownIndex) {
                        clickMenuItem(mDownIndex);
                    }
                    mTouchState = STATE_IGNORE;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == STATE_SWIPE) {
                    closeMenu();
                    mTouchState = STATE_IGNORE;
                }
                break;
            default:
                break;
        }
        if (mTouchState == STATE_PASS || mTouchState == STATE_SCROLL) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * Starts swiping the row under the down when it has a menu: the ListView and the row drop
     * the press they began, and the parents leave the gesture to this list.
     */
    private boolean startSwipe(MotionEvent ev) {
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (mMenuCreator == null || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return false;
        }
        SwipeMenu menu = new SwipeMenu();
        mMenuCreator.create(menu);
        if (menu.getWidth() <= 0) {
            return false;
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        mMenuPosition = position;
        mMenu = menu;
        mMenuOpen = false;
        return true;
    }

    /**
     * The index of the open menu's item at (x, y), or -1 when the point is not on it.
     */
    private int menuItemAt(float x, float y) {
        View row = getChildAt(mMenuPosition - getFirstVisiblePosition());
        if (row == null || y < row.getTop() || y >= row.getBottom() || x >= row.getRight()) {
            return -1;
        }
        return mMenu.indexAt(x - (row.getRight() - mMenu.getWidth()));
    }

    private void clickMenuItem(int index) {
        int position = mMenuPosition - getHeaderViewsCount();
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(position, mMenu, index);
        if (!keepOpen) {
            closeMenu();
        }
    }

    private void closeMenu() {
        mMenuOpen = false;
        mMenuPosition = INVALID_POSITION;
        mMenu = null;
        setOffset(0);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        applyOffsets();
        invalidate();
    }

    /**
     * Slides the swiped row by the offset and every other row back into place; rows are recycled,
     * so this runs again before each draw.
     */
    private void applyOffsets() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(first + i == mMenuPosition ? mOffset : 0);
        }
    }

    /**
     * Draws the rows, then the menu in the space the swiped row leaves at its end.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        applyOffsets();
        super.dispatchDraw(canvas);
        View row = mOffset < 0 ? getChildAt(mMenuPosition - getFirstVisiblePosition()) : null;
        if (row != null) {
            int left = row.getRight() + mOffset;
            canvas.save();
            canvas.clipRect(left, row.getTop(), row.getRight(), row.getBottom());
            mMenu.draw(canvas, left, row.getTop(), row.getBottom(), mPaint);
            canvas.restore();
        }
    }
}
