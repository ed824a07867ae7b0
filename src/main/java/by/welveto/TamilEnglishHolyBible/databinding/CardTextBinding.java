/*
 * Wraps the card_text layout, a MaterialCardView root with a menu button, an image, a LinearLayout
 * and four text views as required children. inflate creates the tree from the layout and passes
 * the root to bind. bind looks up each child by id and reuses the root itself as cv. It builds the
 * instance through the private constructor only when all seven children were found. A missing
 * child ends the lookups and is reported as a NullPointerException naming its id.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot, the same object stored in cv.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnMenu;

  /**
   * Not looked up by id: bind casts the root and stores it here, so cv and getRoot() refer to one
   * view.
   */
  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvNumb;

  @NonNull
  public final TextView tvText;

  /**
   * Only bind calls this, after all seven lookups succeeded, so every argument is non-null.
   */
  private CardTextBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnMenu,
      @NonNull MaterialCardView cv, @NonNull ImageView ivBookmark, @NonNull LinearLayout llComment,
      @NonNull TextView tvComment, @NonNull TextView tvFolder, @NonNull TextView tvNumb,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.cv = cv;
    this.ivBookmark = ivBookmark;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvFolder = tvFolder;
    this.tvNumb = tvNumb;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; if attachToParent is true, it is added
    // below and must be non-null.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // Lookups follow field order, and the first null ends the block; for example, with tvComment
    // and tvText both missing, the message names tvComment.
    missingId: {
      id = R.id.btnMenu;
      MaterialButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // The root is cast only after btnMenu was found, so a missing btnMenu is reported before a
      // non-MaterialCardView root would throw ClassCastException.
      MaterialCardView cv = (MaterialCardView) rootView;

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvNumb;
      TextView tvNumb = ViewBindings.findChildViewById(rootView, id);
      if (tvNumb == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the already cast cv.
      return new CardTextBinding((MaterialCardView) rootView, btnMenu, cv, ivBookmark, llComment,
          tvComment, tvFolder, tvNumb, tvText);
    }
    // Only a break reaches here, with id still set to the child that was not found; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
