// Stand-in for androidx.viewbinding's ViewBindings (not served by the registry): the view lookup the
// generated binding classes use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for binding classes.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the view with the given id among rootView's descendants; rootView itself is not
     * matched. Returns null when no descendant has that id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
