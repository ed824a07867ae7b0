/*
 * Wraps the card_plan layout: inflate builds the view tree from that layout and passes its root to
 * bind. bind finds six required children by id and keeps them, together with the root, in final
 * fields. bind also works on a tree inflated elsewhere, and the private constructor makes bind the
 * only way to get an instance.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardPlanBinding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot; bind casts the root to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnPeriod1;

  @NonNull
  public final MaterialButton btnPeriod2;

  @NonNull
  public final MaterialButton btnPeriod3;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private CardPlanBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnPeriod1,
      @NonNull MaterialButton btnPeriod2, @NonNull MaterialButton btnPeriod3,
      @NonNull MaterialCardView cv, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPeriod1 = btnPeriod1;
    this.btnPeriod2 = btnPeriod2;
    this.btnPeriod3 = btnPeriod3;
    this.cv = cv;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without the inflater attaching the view; attachment,
    // if requested, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // The three period buttons are checked first, so if one of them and a later view are both
    // missing, the button's id is the one reported.
    missingId: {
      id = R.id.btnPeriod1;
      MaterialButton btnPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod1 == null) {
        break missingId;
      }

      id = R.id.btnPeriod2;
      MaterialButton btnPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod2 == null) {
        break missingId;
      }

      id = R.id.btnPeriod3;
      MaterialButton btnPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod3 == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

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

      // A root of any type other than RelativeLayout fails this cast with ClassCastException,
      // after all six children were found.
      return new CardPlanBinding((RelativeLayout) rootView, btnPeriod1, btnPeriod2, btnPeriod3, cv,
          tvText, tvTitle);
    }
    // Only a break reaches here, with id still holding the lookup that returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
