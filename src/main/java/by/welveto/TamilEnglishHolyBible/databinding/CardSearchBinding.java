/*
 * Wraps the card_search layout, whose root is a MaterialCardView that serves as both the root and
 * cv. bind casts that root and then requires two text views by id. inflate creates the tree from
 * the layout and hands it to bind.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.card.MaterialCardView;

public final class CardSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root, because bind assigns the one cast view to both fields.
   */
  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private CardSearchBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cv,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so this method decides attachment; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    MaterialCardView cv = (MaterialCardView) rootView;

    // The root cast above runs before any lookup, so a non-MaterialCardView root throws
    // ClassCastException even if both text views exist.
    int id;
    // tvText is checked before tvTitle, so with both missing the error names tvText.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardSearchBinding((MaterialCardView) rootView, cv, tvText, tvTitle);
    }
    // Reached only through a break, with id holding the text view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
