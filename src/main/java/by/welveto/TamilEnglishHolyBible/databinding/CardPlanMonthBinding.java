/*
 * Wraps the card_plan_month layout, a LinearLayout root with a required CheckBox and a required
 * TextView. inflate creates the tree and passes its root to bind, which finds those two children
 * and keeps them with the root in final fields.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

public final class CardPlanMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRead;

  @NonNull
  public final TextView tvChapter;

  private CardPlanMonthBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRead,
      @NonNull TextView tvChapter) {
    // bind is the only caller, so both children were already found non-null when this runs.
    this.rootView = rootView;
    this.cbRead = cbRead;
    this.tvChapter = tvChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlanMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlanMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.card_plan_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlanMonthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // cbRead is looked up before tvChapter, so with both absent the error names cbRead.
    missingId: {
      id = R.id.cbRead;
      CheckBox cbRead = ViewBindings.findChildViewById(rootView, id);
      if (cbRead == null) {
        break missingId;
      }

      id = R.id.tvChapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups, so a wrong root type surfaces only once
      // the children exist.
      return new CardPlanMonthBinding((LinearLayout) rootView, cbRead, tvChapter);
    }
    // Only a break reaches here; the failed id is turned into its package:type/name resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
