/*
 * Binds the standard-folder bookmark layout to a holder with its root LinearLayout, exposed as
 * llStandart as well as through getRoot, and the RecyclerView rvFolder. inflate builds the tree
 * and passes the root to bind. bind finds rvFolder and either builds the holder or throws naming
 * the missing id.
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

public final class FragmentBookmarkStandartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStandart;

  @NonNull
  public final RecyclerView rvFolder;

  private FragmentBookmarkStandartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStandart, @NonNull RecyclerView rvFolder) {
    this.rootView = rootView;
    this.llStandart = llStandart;
    this.rvFolder = rvFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkStandartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkStandartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind to cast; parent only shapes layout params, and
    // attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bookmark_standart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkStandartBinding bind(@NonNull View rootView) {
    // The root itself is the llStandart layout.
    LinearLayout llStandart = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvFolder;
      // The search covers only views below rootView, which is why llStandart comes from rootView
      // instead of an id lookup.
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      return new FragmentBookmarkStandartBinding((LinearLayout) rootView, llStandart, rvFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
