// Stand-in for androidx.viewbinding's ViewBinding (not served by the registry): the interface the
// generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

/**
 * A binding of one layout: typed references to its views.
 */
public interface ViewBinding {

    /**
     * The root view of the bound layout.
     */
    View getRoot();
}
