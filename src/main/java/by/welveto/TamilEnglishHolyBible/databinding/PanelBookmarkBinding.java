/*
 * Holds typed references to the views of the panel_bookmark layout, whose root is a
 * HorizontalScrollView, namely fourteen MaterialButton fields and one LinearLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the fifteen children by id
 * in a fixed order and constructs the binding only if every one exists, otherwise it throws a
 * NullPointerException naming the first missing id. getRoot and the public final fields give
 * callers the views, and none of the references change afterwards.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.button.MaterialButton;

/**
 * Instances are created only by bind and carry no state beyond the view references fixed at
 * construction.
 */
public final class PanelBookmarkBinding implements ViewBinding {
  /**
   * Typed as HorizontalScrollView rather than a general View, which bind enforces by casting the
   * root before construction.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final MaterialButton btnBold;

  @NonNull
  public final MaterialButton btnBookmark;

  /**
   * btnColor1 through btnColor10 are declared in string order of their names, so btnColor10 sits
   * between btnColor1 and btnColor2 here, in the constructor and in bind.
   */
  @NonNull
  public final MaterialButton btnColor1;

  @NonNull
  public final MaterialButton btnColor10;

  @NonNull
  public final MaterialButton btnColor2;

  @NonNull
  public final MaterialButton btnColor3;

  @NonNull
  public final MaterialButton btnColor4;

  @NonNull
  public final MaterialButton btnColor5;

  @NonNull
  public final MaterialButton btnColor6;

  @NonNull
  public final MaterialButton btnColor7;

  @NonNull
  public final MaterialButton btnColor8;

  @NonNull
  public final MaterialButton btnColor9;

  @NonNull
  public final MaterialButton btnItalic;

  @NonNull
  public final MaterialButton btnUnder;

  /**
   * R.id.llSelect is also looked up by FragmentSearchBinding; each binding searches only under its
   * own root, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final LinearLayout llSelect;

  /**
   * Private constructor fed only by bind; fourteen of its parameters are MaterialButton, so the
   * argument order in bind must match this list exactly or buttons would land in the wrong fields
   * without a compile error.
   */
  private PanelBookmarkBinding(@NonNull HorizontalScrollView rootView,
      @NonNull MaterialButton btnBold, @NonNull MaterialButton btnBookmark,
      @NonNull MaterialButton btnColor1, @NonNull MaterialButton btnColor10,
      @NonNull MaterialButton btnColor2, @NonNull MaterialButton btnColor3,
      @NonNull MaterialButton btnColor4, @NonNull MaterialButton btnColor5,
      @NonNull MaterialButton btnColor6, @NonNull MaterialButton btnColor7,
      @NonNull MaterialButton btnColor8, @NonNull MaterialButton btnColor9,
      @NonNull MaterialButton btnItalic, @NonNull MaterialButton btnUnder,
      @NonNull LinearLayout llSelect) {
    this.rootView = rootView;
    this.btnBold = btnBold;
    this.btnBookmark = btnBookmark;
    this.btnColor1 = btnColor1;
    this.btnColor10 = btnColor10;
    this.btnColor2 = btnColor2;
    this.btnColor3 = btnColor3;
    this.btnColor4 = btnColor4;
    this.btnColor5 = btnColor5;
    this.btnColor6 = btnColor6;
    this.btnColor7 = btnColor7;
    this.btnColor8 = btnColor8;
    this.btnColor9 = btnColor9;
    this.btnItalic = btnItalic;
    this.btnUnder = btnUnder;
    this.llSelect = llSelect;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the root cast in bind, typed as HorizontalScrollView so callers need no cast of
    // their own.
    return rootView;
  }

  @NonNull
  public static PanelBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the HorizontalScrollView root rather than
    // parent; attaching, when asked for, happens afterwards.
    View root = inflater.inflate(R.layout.panel_bookmark, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves exactly the id that was not found for
    // the message after this block.
    missingId: {
      id = R.id.btnBold;
      MaterialButton btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      MaterialButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnColor1;
      MaterialButton btnColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor1 == null) {
        break missingId;
      }

      // Checked before btnColor2 because of string ordering, so if btnColor10 and btnColor2 are
      // both missing, the error names btnColor10.
      id = R.id.btnColor10;
      MaterialButton btnColor10 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor10 == null) {
        break missingId;
      }

      id = R.id.btnColor2;
      MaterialButton btnColor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor2 == null) {
        break missingId;
      }

      id = R.id.btnColor3;
      MaterialButton btnColor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor3 == null) {
        break missingId;
      }

      id = R.id.btnColor4;
      MaterialButton btnColor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor4 == null) {
        break missingId;
      }

      id = R.id.btnColor5;
      MaterialButton btnColor5 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor5 == null) {
        break missingId;
      }

      id = R.id.btnColor6;
      MaterialButton btnColor6 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor6 == null) {
        break missingId;
      }

      id = R.id.btnColor7;
      MaterialButton btnColor7 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor7 == null) {
        break missingId;
      }

      id = R.id.btnColor8;
      MaterialButton btnColor8 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor8 == null) {
        break missingId;
      }

      id = R.id.btnColor9;
      MaterialButton btnColor9 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor9 == null) {
        break missingId;
      }

      id = R.id.btnItalic;
      MaterialButton btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btnUnder;
      MaterialButton btnUnder = ViewBindings.findChildViewById(rootView, id);
      if (btnUnder == null) {
        break missingId;
      }

      // The only LinearLayout and the last lookup, so a missing llSelect is reported only if all
      // fourteen buttons were found.
      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found; the cast throws ClassCastException if
      // the root is not a HorizontalScrollView.
      return new PanelBookmarkBinding((HorizontalScrollView) rootView, btnBold, btnBookmark,
          btnColor1, btnColor10, btnColor2, btnColor3, btnColor4, btnColor5, btnColor6, btnColor7,
          btnColor8, btnColor9, btnItalic, btnUnder, llSelect);
    }
    // Runs only after a break; with btnBold missing, the first lookup fails and the message ends
    // with a name of the form package:id/btnBold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
