/*
 * Binds the all-bookmarks layout to a holder with its root LinearLayout, also exposed as llAll,
 * and the RecyclerView rvAll. inflate builds the tree and passes the root to bind. bind finds
 * rvAll and either returns the holder or throws naming the missing id.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

public final class FragmentBookmarkAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView rvAll;

  private FragmentBookmarkAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAll,
      @NonNull RecyclerView rvAll) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.rvAll = rvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind casts; parent, when given, only shapes
    // its layout params, and attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bookmark_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkAllBinding bind(@NonNull View rootView) {
    // The root itself is the llAll layout.
    LinearLayout llAll = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvAll;
      // The search runs only below rootView, not on the root itself, which is why llAll is taken
      // from rootView instead of being looked up by id.
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      return new FragmentBookmarkAllBinding((LinearLayout) rootView, llAll, rvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
