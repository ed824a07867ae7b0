/*
 * Wraps the card_plan_active layout so its views can be used through typed fields. The two inflate
 * methods create the view tree from that layout and hand its root to bind. bind looks up fifteen
 * required child views by id and stores them, with the root, in final fields of a new instance.
 * bind can also be called directly on a tree inflated elsewhere, and the private constructor makes
 * bind the only way to get an instance. A missing child stops the lookups and raises a
 * NullPointerException naming that id.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardPlanActiveBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; it is typed RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnNotif;

  @NonNull
  public final MaterialButton btnPlan;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final CircularProgressIndicator cpProgress;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final TextView tvCurPlan;

  @NonNull
  public final TextView tvFullPlan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOstPlan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpPlan;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these
   * arguments is null here.
   */
  private CardPlanActiveBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnComplete,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnNotif,
      @NonNull MaterialButton btnPlan, @NonNull MaterialButton btnPrev,
      @NonNull MaterialButton btnStop, @NonNull CircularProgressIndicator cpProgress,
      @NonNull MaterialCardView cv, @NonNull LinearLayout llPanel, @NonNull TextView tvCurPlan,
      @NonNull TextView tvFullPlan, @NonNull TextView tvName, @NonNull TextView tvOstPlan,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpPlan) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.btnNotif = btnNotif;
    this.btnPlan = btnPlan;
    this.btnPrev = btnPrev;
    this.btnStop = btnStop;
    this.cpProgress = cpProgress;
    this.cv = cv;
    this.llPanel = llPanel;
    this.tvCurPlan = tvCurPlan;
    this.tvFullPlan = tvFullPlan;
    this.tvName = tvName;
    this.tvOstPlan = tvOstPlan;
    this.tvTitle = tvTitle;
    this.vpPlan = vpPlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static CardPlanActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlanActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control; a non-null parent is still used
    // to build the root's layout params, so it is measured as that container expects.
    View root = inflater.inflate(R.layout.card_plan_active, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlanActiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order and the first missing view ends the search, so only that id is
    // reported even when several are absent; for example, if btnNext and vpPlan are both missing,
    // the error names btnNext.
    missingId: {
      id = R.id.btnComplete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNotif;
      MaterialButton btnNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnNotif == null) {
        break missingId;
      }

      id = R.id.btnPlan;
      MaterialButton btnPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPlan == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      MaterialButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnStop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cpProgress;
      CircularProgressIndicator cpProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpProgress == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.llPanel;
      LinearLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tvCurPlan;
      TextView tvCurPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPlan == null) {
        break missingId;
      }

      id = R.id.tvFullPlan;
      TextView tvFullPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPlan == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOstPlan;
      TextView tvOstPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvOstPlan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpPlan;
      ViewPager2 vpPlan = ViewBindings.findChildViewById(rootView, id);
      if (vpPlan == null) {
        break missingId;
      }

      // The cast runs only after all fifteen children were found; a root that is not a
      // RelativeLayout then fails with ClassCastException.
      return new CardPlanActiveBinding((RelativeLayout) rootView, btnComplete, btnNext, btnNotif,
          btnPlan, btnPrev, btnStop, cpProgress, cv, llPanel, tvCurPlan, tvFullPlan, tvName,
          tvOstPlan, tvTitle, vpPlan);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // gives package:type/name form, so a missing btnNext yields "Missing required view with ID:
    // by.welveto.TamilEnglishHolyBible:id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
