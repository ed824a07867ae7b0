/*
 * Wraps the card_plan_detail layout: a LinearLayout root holding a required button and a required
 * inner LinearLayout. inflate creates the tree from the layout and calls bind. bind finds both
 * children by id and builds the instance through the private constructor.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.button.MaterialButton;

public final class CardPlanDetailBinding implements ViewBinding {
  /**
   * The outer layout returned by getRoot; llDetail is a separate LinearLayout found inside it, not
   * this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTitle;

  @NonNull
  public final LinearLayout llDetail;

  private CardPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTitle,
      @NonNull LinearLayout llDetail) {
    this.rootView = rootView;
    this.btnTitle = btnTitle;
    this.llDetail = llDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.card_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlanDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // btnTitle is checked before llDetail, so if both are absent the error names btnTitle.
    missingId: {
      id = R.id.btnTitle;
      MaterialButton btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout then fails
      // this cast.
      return new CardPlanDetailBinding((LinearLayout) rootView, btnTitle, llDetail);
    }
    // id still holds the lookup that failed, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
