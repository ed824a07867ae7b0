/*
 * Binds the bookmark-add layout to typed references to its views. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds every required child by id and
 * hands them all to the private constructor. The result is an immutable holder whose public final
 * fields reach the toolbar, the folder picker and folder-entry fields, the text and comment
 * editors, the bold, italic and underline buttons, ten color buttons and the action buttons. A
 * missing child makes bind throw rather than return a partly filled holder, so every field is
 * non-null once a binding exists.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.NoImeEditText;
import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind, called directly or through one of
 * the inflate overloads.
 */
public final class FragmentBookmarkAddBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to LinearLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This id is typed as RelativeLayout here, while the list and chapter bindings type ablTitle as
   * AppBarLayout, so code shared between those screens cannot treat this field as an app bar.
   */
  @NonNull
  public final RelativeLayout ablTitle;

  @NonNull
  public final AutoCompleteTextView acListFolder;

  @NonNull
  public final MaterialButton btnAddBookmark;

  @NonNull
  public final MaterialButton btnAddFolder;

  @NonNull
  public final MaterialButton btnBold;

  @NonNull
  public final MaterialButton btnBookmark;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCancelFolder;

  /**
   * The ten colors are separate fields btnColor1 to btnColor10 rather than an array, so code that
   * walks all colors has to name each one.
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
  public final MaterialButton btnSaveFolder;

  @NonNull
  public final MaterialButton btnUnder;

  @NonNull
  public final TextInputEditText etAddFolder;

  @NonNull
  public final TextInputEditText etComment;

  /**
   * The lookup for this id is assigned to NoImeEditText, so if the layout puts another view type
   * under etText, bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NoImeEditText etText;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextInputLayout tilAddFolder;

  @NonNull
  public final TextInputLayout tilListFolder;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root and all 29 children in the same order as the field declarations; it only stores
   * them and does no null checks, because bind never reaches this call with a missing view.
   */
  private FragmentBookmarkAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ablTitle, @NonNull AutoCompleteTextView acListFolder,
      @NonNull MaterialButton btnAddBookmark, @NonNull MaterialButton btnAddFolder,
      @NonNull MaterialButton btnBold, @NonNull MaterialButton btnBookmark,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCancelFolder,
      @NonNull MaterialButton btnColor1, @NonNull MaterialButton btnColor10,
      @NonNull MaterialButton btnColor2, @NonNull MaterialButton btnColor3,
      @NonNull MaterialButton btnColor4, @NonNull MaterialButton btnColor5,
      @NonNull MaterialButton btnColor6, @NonNull MaterialButton btnColor7,
      @NonNull MaterialButton btnColor8, @NonNull MaterialButton btnColor9,
      @NonNull MaterialButton btnItalic, @NonNull MaterialButton btnSaveFolder,
      @NonNull MaterialButton btnUnder, @NonNull TextInputEditText etAddFolder,
      @NonNull TextInputEditText etComment, @NonNull NoImeEditText etText,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llSelect,
      @NonNull TextInputLayout tilAddFolder, @NonNull TextInputLayout tilListFolder,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ablTitle = ablTitle;
    this.acListFolder = acListFolder;
    this.btnAddBookmark = btnAddBookmark;
    this.btnAddFolder = btnAddFolder;
    this.btnBold = btnBold;
    this.btnBookmark = btnBookmark;
    this.btnCancel = btnCancel;
    this.btnCancelFolder = btnCancelFolder;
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
    this.btnSaveFolder = btnSaveFolder;
    this.btnUnder = btnUnder;
    this.etAddFolder = etAddFolder;
    this.etComment = etComment;
    this.etText = etText;
    this.llColor = llColor;
    this.llSelect = llSelect;
    this.tilAddFolder = tilAddFolder;
    this.tilListFolder = tilListFolder;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored root, the same object on every call: the view that inflate built or that
   * the caller passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentBookmarkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the inflater build the tree without attaching it, then adds the root itself when asked.
   * For example, inflate(inflater, container, false) returns a binding whose root has params
   * suited to container but is not yet added; with true, the root is added to container before
   * bind runs. attachToParent true needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentBookmarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_bookmark_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. rootView must be a
   * LinearLayout, but that cast is reached only after every child is found.
   */
  @NonNull
  public static FragmentBookmarkAddBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that failed,
    // which skips the return and reaches the throw; on success the return inside the block means
    // the throw is never run.
    missingId: {
      // id is set before each lookup so that, whenever a break happens, it names the view that was
      // just searched for.
      id = R.id.ablTitle;
      RelativeLayout ablTitle = ViewBindings.findChildViewById(rootView, id);
      if (ablTitle == null) {
        break missingId;
      }

      id = R.id.acListFolder;
      AutoCompleteTextView acListFolder = ViewBindings.findChildViewById(rootView, id);
      if (acListFolder == null) {
        break missingId;
      }

      id = R.id.btnAddBookmark;
      MaterialButton btnAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBookmark == null) {
        break missingId;
      }

      id = R.id.btnAddFolder;
      MaterialButton btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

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

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelFolder;
      MaterialButton btnCancelFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFolder == null) {
        break missingId;
      }

      id = R.id.btnColor1;
      MaterialButton btnColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor1 == null) {
        break missingId;
      }

      // Lookups follow id name order, so btnColor10 is checked before btnColor2; if both are
      // missing, the exception names btnColor10.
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

      id = R.id.btnSaveFolder;
      MaterialButton btnSaveFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFolder == null) {
        break missingId;
      }

      id = R.id.btnUnder;
      MaterialButton btnUnder = ViewBindings.findChildViewById(rootView, id);
      if (btnUnder == null) {
        break missingId;
      }

      id = R.id.etAddFolder;
      TextInputEditText etAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (etAddFolder == null) {
        break missingId;
      }

      id = R.id.etComment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etText;
      NoImeEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tilAddFolder;
      TextInputLayout tilAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (tilAddFolder == null) {
        break missingId;
      }

      id = R.id.tilListFolder;
      TextInputLayout tilListFolder = ViewBindings.findChildViewById(rootView, id);
      if (tilListFolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a root of another type passes all 29 lookups
      // and then fails with ClassCastException rather than the missing-view message.
      return new FragmentBookmarkAddBinding((LinearLayout) rootView, ablTitle, acListFolder,
          btnAddBookmark, btnAddFolder, btnBold, btnBookmark, btnCancel, btnCancelFolder,
          btnColor1, btnColor10, btnColor2, btnColor3, btnColor4, btnColor5, btnColor6, btnColor7,
          btnColor8, btnColor9, btnItalic, btnSaveFolder, btnUnder, etAddFolder, etComment, etText,
          llColor, llSelect, tilAddFolder, tilListFolder, toolbar);
    }
    // getResourceName turns the numeric id back into its full package:id/name form, so a missing
    // btnBold shows up by that name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, in line with the non-null contract of
    // every field; the caller never receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
