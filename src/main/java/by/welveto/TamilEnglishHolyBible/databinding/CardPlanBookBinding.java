/*
 * Wraps the card_plan_book layout, whose root is itself a MaterialCardView. bind casts the root
 * once, uses that view for both the root field and cv, and then requires one child text view by
 * id. inflate creates the tree from the layout and delegates to bind.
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

public final class CardPlanBookBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root, because bind assigns the single cast view to both.
   */
  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final TextView tvName;

  private CardPlanBookBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cv = cv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlanBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, only shapes the root's layout params, and
    // attaching afterwards requires it to be non-null.
    View root = inflater.inflate(R.layout.card_plan_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlanBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    MaterialCardView cv = (MaterialCardView) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type throws
    // ClassCastException even when tvName is present.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CardPlanBookBinding((MaterialCardView) rootView, cv, tvName);
    }
    // tvName is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
