/*
 * Holds typed references to the views of the fragment_setting layout, whose root is a
 * RelativeLayout, with thirty-two required child views spread over AppBarLayout,
 * AutoCompleteTextView, MaterialButton, LinearLayout, SeekBar, TabLayout, MaterialToolbar and
 * TextView fields. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves every child by id in a fixed order and builds the instance only if all of them are
 * found, otherwise it throws a NullPointerException with the resource name of the first missing
 * id. The instance exposes the root through getRoot and the children through final public fields
 * that never change.
 */
package by.welveto.TamilEnglishHolyBible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.welveto.TamilEnglishHolyBible.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * An instance is only a set of fixed view references; it holds no other state and adds no
 * listeners, so wiring the views is left to whoever reads the fields.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Private root reference, returned typed as RelativeLayout by getRoot; bind guarantees that type
   * through its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTitle;

  /**
   * The only AutoCompleteTextView in this binding; bind's lookup for it fails with a
   * ClassCastException rather than the missing-id error if the view with this id has another
   * class.
   */
  @NonNull
  public final AutoCompleteTextView acVoice;

  @NonNull
  public final MaterialButton btnAudioSettings;

  @NonNull
  public final MaterialButton btnColorSettings;

  @NonNull
  public final MaterialButton btnDayNight;

  @NonNull
  public final MaterialButton btnDefaultBack1Color;

  @NonNull
  public final MaterialButton btnDefaultBackColor;

  @NonNull
  public final MaterialButton btnDefaultFont1Color;

  @NonNull
  public final MaterialButton btnDefaultFontColor;

  @NonNull
  public final MaterialButton btnFontSettings;

  @NonNull
  public final MaterialButton btnNoAds;

  @NonNull
  public final MaterialButton btnPolicy;

  @NonNull
  public final LinearLayout llAudioSettings;

  @NonNull
  public final LinearLayout llColorSettings;

  @NonNull
  public final LinearLayout llFontSettings;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llPanelColor1;

  @NonNull
  public final LinearLayout llPanelColor2;

  /**
   * Eight SeekBar fields follow; they share a type, so swapping two of them in the constructor
   * call would still compile.
   */
  @NonNull
  public final SeekBar sbBack1Color;

  @NonNull
  public final SeekBar sbBackColor;

  @NonNull
  public final SeekBar sbFont1Color;

  @NonNull
  public final SeekBar sbFontColor;

  @NonNull
  public final SeekBar sbPitch;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final SeekBar sbSpace;

  @NonNull
  public final SeekBar sbSpeed;

  /**
   * TabLayout comes from the Material components library, like the app bar, toolbar and button
   * types here.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private and reached only from bind after every lookup succeeded; its thirty-three positional
   * parameters must stay in the same order as the arguments bind passes, because many neighbours
   * share a type and a mismatch compiles without error.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablTitle,
      @NonNull AutoCompleteTextView acVoice, @NonNull MaterialButton btnAudioSettings,
      @NonNull MaterialButton btnColorSettings, @NonNull MaterialButton btnDayNight,
      @NonNull MaterialButton btnDefaultBack1Color,
      @NonNull MaterialButton btnDefaultBackColor,
      @NonNull MaterialButton btnDefaultFont1Color,
      @NonNull MaterialButton btnDefaultFontColor, @NonNull MaterialButton btnFontSettings,
      @NonNull MaterialButton btnNoAds, @NonNull MaterialButton btnPolicy,
      @NonNull LinearLayout llAudioSettings, @NonNull LinearLayout llColorSettings,
      @NonNull LinearLayout llFontSettings, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llPanelColor1, @NonNull LinearLayout llPanelColor2,
      @NonNull SeekBar sbBack1Color, @NonNull SeekBar sbBackColor, @NonNull SeekBar sbFont1Color,
      @NonNull SeekBar sbFontColor, @NonNull SeekBar sbPitch, @NonNull SeekBar sbSize,
      @NonNull SeekBar sbSpace, @NonNull SeekBar sbSpeed, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPitch, @NonNull TextView tvSize,
      @NonNull TextView tvSpace, @NonNull TextView tvSpeed) {
    // Plain assignments with no copying or checks; the non-null promise on each field rests
    // entirely on bind's checks.
    this.rootView = rootView;
    this.ablTitle = ablTitle;
    this.acVoice = acVoice;
    this.btnAudioSettings = btnAudioSettings;
    this.btnColorSettings = btnColorSettings;
    this.btnDayNight = btnDayNight;
    this.btnDefaultBack1Color = btnDefaultBack1Color;
    this.btnDefaultBackColor = btnDefaultBackColor;
    this.btnDefaultFont1Color = btnDefaultFont1Color;
    this.btnDefaultFontColor = btnDefaultFontColor;
    this.btnFontSettings = btnFontSettings;
    this.btnNoAds = btnNoAds;
    this.btnPolicy = btnPolicy;
    this.llAudioSettings = llAudioSettings;
    this.llColorSettings = llColorSettings;
    this.llFontSettings = llFontSettings;
    this.llNote = llNote;
    this.llPanelColor1 = llPanelColor1;
    this.llPanelColor2 = llPanelColor2;
    this.sbBack1Color = sbBack1Color;
    this.sbBackColor = sbBackColor;
    this.sbFont1Color = sbFont1Color;
    this.sbFontColor = sbFontColor;
    this.sbPitch = sbPitch;
    this.sbSize = sbSize;
    this.sbSpace = sbSpace;
    this.sbSpeed = sbSpeed;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvPitch = tvPitch;
    this.tvSize = tvSize;
    this.tvSpace = tvSpace;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns the same RelativeLayout that bind received; it is never replaced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflation with no parent and no attachment, useful when the caller adds the root
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done separately below so that bind still receives the root it casts.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When this flag is true, parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws while the root is already in
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the child that was not
    // found.
    missingId: {
      id = R.id.ablTitle;
      // findChildViewById searches below rootView, so the same R.id.ablTitle used by another
      // layout's binding does not clash with this lookup.
      AppBarLayout ablTitle = ViewBindings.findChildViewById(rootView, id);
      if (ablTitle == null) {
        break missingId;
      }

      id = R.id.acVoice;
      // The generic return is cast to AutoCompleteTextView at this assignment, so a wrong view
      // class throws ClassCastException here and never reaches the missing-id branch.
      AutoCompleteTextView acVoice = ViewBindings.findChildViewById(rootView, id);
      if (acVoice == null) {
        break missingId;
      }

      id = R.id.btnAudioSettings;
      MaterialButton btnAudioSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioSettings == null) {
        break missingId;
      }

      id = R.id.btnColorSettings;
      MaterialButton btnColorSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnColorSettings == null) {
        break missingId;
      }

      id = R.id.btnDayNight;
      MaterialButton btnDayNight = ViewBindings.findChildViewById(rootView, id);
      if (btnDayNight == null) {
        break missingId;
      }

      // Lookups follow string order of the field names, where the digit 1 sorts before the letter
      // C, so btnDefaultBack1Color is checked before btnDefaultBackColor and would be the one
      // reported if both were missing.
      id = R.id.btnDefaultBack1Color;
      MaterialButton btnDefaultBack1Color = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultBack1Color == null) {
        break missingId;
      }

      id = R.id.btnDefaultBackColor;
      MaterialButton btnDefaultBackColor = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultBackColor == null) {
        break missingId;
      }

      id = R.id.btnDefaultFont1Color;
      MaterialButton btnDefaultFont1Color = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultFont1Color == null) {
        break missingId;
      }

      id = R.id.btnDefaultFontColor;
      MaterialButton btnDefaultFontColor = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultFontColor == null) {
        break missingId;
      }

      id = R.id.btnFontSettings;
      MaterialButton btnFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSettings == null) {
        break missingId;
      }

      id = R.id.btnNoAds;
      MaterialButton btnNoAds = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAds == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      MaterialButton btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      // The six LinearLayout lookups start here; a missing llAudioSettings stops the chain before
      // any SeekBar or TextView is looked up.
      id = R.id.llAudioSettings;
      LinearLayout llAudioSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSettings == null) {
        break missingId;
      }

      id = R.id.llColorSettings;
      LinearLayout llColorSettings = ViewBindings.findChildViewById(rootView, id);
      if (llColorSettings == null) {
        break missingId;
      }

      id = R.id.llFontSettings;
      LinearLayout llFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (llFontSettings == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llPanelColor1;
      LinearLayout llPanelColor1 = ViewBindings.findChildViewById(rootView, id);
      if (llPanelColor1 == null) {
        break missingId;
      }

      id = R.id.llPanelColor2;
      LinearLayout llPanelColor2 = ViewBindings.findChildViewById(rootView, id);
      if (llPanelColor2 == null) {
        break missingId;
      }

      // SeekBar lookups; each one, like the others, is required, so the layout must declare all
      // eight ids or bind always throws.
      id = R.id.sbBack1Color;
      SeekBar sbBack1Color = ViewBindings.findChildViewById(rootView, id);
      if (sbBack1Color == null) {
        break missingId;
      }

      id = R.id.sbBackColor;
      SeekBar sbBackColor = ViewBindings.findChildViewById(rootView, id);
      if (sbBackColor == null) {
        break missingId;
      }

      id = R.id.sbFont1Color;
      SeekBar sbFont1Color = ViewBindings.findChildViewById(rootView, id);
      if (sbFont1Color == null) {
        break missingId;
      }

      id = R.id.sbFontColor;
      SeekBar sbFontColor = ViewBindings.findChildViewById(rootView, id);
      if (sbFontColor == null) {
        break missingId;
      }

      id = R.id.sbPitch;
      SeekBar sbPitch = ViewBindings.findChildViewById(rootView, id);
      if (sbPitch == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.sbSpace;
      SeekBar sbSpace = ViewBindings.findChildViewById(rootView, id);
      if (sbSpace == null) {
        break missingId;
      }

      id = R.id.sbSpeed;
      SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant FragmentSearchBinding looks up; only the children of
      // this rootView are searched, so each layout resolves its own toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPitch;
      TextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // Last lookup; if every earlier one succeeded, only a missing tvSpeed can still stop
      // construction.
      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded; the cast to RelativeLayout throws
      // ClassCastException for any other root class.
      return new FragmentSettingBinding((RelativeLayout) rootView, ablTitle, acVoice,
          btnAudioSettings, btnColorSettings, btnDayNight, btnDefaultBack1Color,
          btnDefaultBackColor, btnDefaultFont1Color, btnDefaultFontColor, btnFontSettings,
          btnNoAds, btnPolicy, llAudioSettings, llColorSettings, llFontSettings, llNote,
          llPanelColor1, llPanelColor2, sbBack1Color, sbBackColor, sbFont1Color, sbFontColor,
          sbPitch, sbSize, sbSpace, sbSpeed, tabs, toolbar, tvPitch, tvSize, tvSpace, tvSpeed);
    }
    // Executed only after a break. getResourceName turns the stored id into a name of the form
    // package:id/entry, for example ending in id/acVoice when that view is absent, and a
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
