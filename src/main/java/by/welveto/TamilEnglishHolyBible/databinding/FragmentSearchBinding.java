/*
 * Holds typed references to the views of the fragment_search layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up ten required child views by id, then either builds an instance through the private
 * constructor or throws a NullPointerException naming the first id it could not find. Callers read
 * the child views through the public final fields and the root through getRoot, and no reference
 * changes after construction.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and assigned only in the private constructor, so one instance always refers
 * to the same inflated view tree for its whole life.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; typed as RelativeLayout because bind casts the root to
   * that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTitle;

  @NonNull
  public final MaterialButton btnAll;

  @NonNull
  public final MaterialButton btnBookName;

  @NonNull
  public final MaterialButton btnNT;

  @NonNull
  public final MaterialButton btnOT;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ScrollView svArticle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the arguments are positional and several share a type, so the order here must match the
   * call in bind or fields would be silently swapped.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablTitle,
      @NonNull MaterialButton btnAll, @NonNull MaterialButton btnBookName,
      @NonNull MaterialButton btnNT, @NonNull MaterialButton btnOT,
      @NonNull LinearLayout llArticle, @NonNull LinearLayout llSelect,
      @NonNull ScrollView svArticle, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ablTitle = ablTitle;
    this.btnAll = btnAll;
    this.btnBookName = btnBookName;
    this.btnNT = btnNT;
    this.btnOT = btnOT;
    this.llArticle = llArticle;
    this.llSelect = llSelect;
    this.svArticle = svArticle;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which
    // bind needs for its cast, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the identifier of the lookup in progress, so a break out of this labelled
    // block leaves the failing id for the error message below.
    missingId: {
      id = R.id.ablTitle;
      AppBarLayout ablTitle = ViewBindings.findChildViewById(rootView, id);
      if (ablTitle == null) {
        break missingId;
      }

      id = R.id.btnAll;
      MaterialButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnBookName;
      MaterialButton btnBookName = ViewBindings.findChildViewById(rootView, id);
      if (btnBookName == null) {
        break missingId;
      }

      id = R.id.btnNT;
      MaterialButton btnNT = ViewBindings.findChildViewById(rootView, id);
      if (btnNT == null) {
        break missingId;
      }

      id = R.id.btnOT;
      MaterialButton btnOT = ViewBindings.findChildViewById(rootView, id);
      if (btnOT == null) {
        break missingId;
      }

      id = R.id.llArticle;
      LinearLayout llArticle = ViewBindings.findChildViewById(rootView, id);
      if (llArticle == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.svArticle;
      ScrollView svArticle = ViewBindings.findChildViewById(rootView, id);
      if (svArticle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentSearchBinding((RelativeLayout) rootView, ablTitle, btnAll, btnBookName,
          btnNT, btnOT, llArticle, llSelect, svArticle, toolbar, tvCount);
    }
    // Reached only by a break, and only the first missing id is reported: lookups run in
    // alphabetical order of field name, so if both svArticle and tvCount are absent, id is
    // R.id.svArticle and the message ends with a name of the form package:id/svArticle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
