// Stand-in for androidx.viewbinding (its package is not available here): the type the binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
