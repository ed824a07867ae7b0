/*
 * Runs the settings screen, where the user changes reading and speech preferences and sees a live
 * preview. onCreateView looks up each control, loads its starting value from the Model singleton
 * and attaches a listener. Each listener follows the same path: write the new value into Model,
 * persist it with DAO.saveSettingTable, then call reload, which rebuilds two preview cards from
 * the first chapter of the first book using the current font size, spacing and colours. The
 * day/night tabs choose which colour pair the sliders show and the preview uses. The order of
 * setup matters: tabs and llNote must exist before the first reload, and the colour sliders must
 * be assigned before any tab is selected.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Fragment hosted by MainActivity; the casts in onCreateView and the no-ads handler fail if it is
 * attached to any other activity.
 */
public class SettingFragment extends Fragment {

    /**
     * Views are looked up once in onCreateView and kept in fields so that listeners and reload can
     * reach controls created elsewhere in that method.
     */
    MaterialButton btnNoAds;
    MaterialButton btnDefaultFontColor;
    MaterialButton btnDefaultFontColor1;
    MaterialButton btnDefaultBackColor;
    MaterialButton btnDefaultBackColor1;
    LinearLayout llNote;
    LinearLayout llPanelColor1;
    LinearLayout llPanelColor2;
    TabLayout tabs;
    SeekBar sbSize;
    TextView tvSize;
    SeekBar sbSpace;
    TextView tvSpace;
    SeekBar sbFontColor;
    SeekBar sbFontColor1;
    SeekBar sbBackColor;
    SeekBar sbBackColor1;
    MaterialButton btnDayNight;
    SeekBar sbSpeed;
    TextView tvSpeed;
    SeekBar sbPitch;
    TextView tvPitch;
    AutoCompleteTextView acVoice;
    LinearLayout llFontSettings;
    LinearLayout llColorSettings;
    LinearLayout llAudioSettings;
    MaterialButton btnFontSettings;
    MaterialButton btnColorSettings;
    MaterialButton btnAudioSettings;
    MaterialButton btnPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the current page name while the view is built; onResume later sets it to
        // "setting", and the home action clears it again.
        Model.getInstance().setCurPage("");

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_setting, container, false);

        // The two colour panels hold the day sliders (panel 1) and the night sliders (panel 2);
        // only one is visible at a time, chosen by the selected tab.
        llPanelColor1 = root.findViewById(R.id.llPanelColor1);
        llPanelColor2 = root.findViewById(R.id.llPanelColor2);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));

        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_setting));
        // Needed so that onOptionsItemSelected receives the toolbar's home (back arrow) press.
        setHasOptionsMenu(true);

        acVoice = root.findViewById(R.id.acVoice);
        acVoice.setFocusable(false);     //  запрещаем фокус
        // With no focus and no cursor, the field cannot be typed into and acts only as a drop-down
        // picker.
        acVoice.setCursorVisible(false);

        String[] item = getResources().getStringArray(R.array.arrVoice);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, item);
        acVoice.setAdapter(adapter);
        // The stored voice number is used as an index into arrVoice, so it must lie inside that
        // array's bounds. Passing false shows the text without filtering, so the drop-down still
        // lists every voice.
        acVoice.setText(item[Model.getInstance().getCurNumbVoice()], false);
        acVoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is stored directly as the voice number, so the order of
                // arrVoice must match the numbering that readers of getCurNumbVoice expect.
                Model.getInstance().setCurNumbVoice(position);
                DAO.getInstance().saveSettingTable();
            }
        });

        btnDayNight = root.findViewById(R.id.btnDayNight);
        btnDayNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the mode between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. It is saved
                // before the theme change so the new value is persisted even if the activity is
                // recreated.
                Model.getInstance().setCurRegim((Model.getInstance().getCurRegim() + 1) % 2);

                DAO.getInstance().saveSettingTable();

                System.out.println("3getCurRegim---------------" + Model.getInstance().getCurRegim());

                // The flag is raised before setDefaultNightMode, because that call can recreate
                // running activities, and the flag must already be set when they start again.
                Model.getInstance().setChangeTheme(true);
                if (Model.getInstance().getCurRegim() == 0) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                }
            }
        });




        btnPolicy = root.findViewById(R.id.btnPolicy);
        btnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy link from a string resource in whatever app handles
                // ACTION_VIEW; if no app can handle it, startActivity throws
                // ActivityNotFoundException.
                String url = getResources().getString(R.string.url_policy);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        btnNoAds = root.findViewById(R.id.btnNoAds);
        btnNoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).buy();
            }
        });

        btnDefaultFontColor = root.findViewById(R.id.btnDefaultFontColor);
        btnDefaultFontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the default day font colour. It then moves the slider to that colour's
                // last two hex digits: for "#1e1e1e", substring(5, 7) is "1e", which gives
                // progress 30. The stored string must have the form "#RRGGBB", or substring
                // throws.
                Model.getInstance().setCurFontColor1(Model.getInstance().getDefaultFontColor1());
                int p = Integer.parseInt(Model.getInstance().getCurFontColor1().substring(5, 7), 16);
                // If the slider value changes, its listener fires and stores a grey built from
                // that value, so the default colour is kept as-is only when it is already grey.
                sbFontColor.setProgress(p);
                DAO.getInstance().saveSettingTable();
                reload();
            }
        });

        btnDefaultFontColor1 = root.findViewById(R.id.btnDefaultFont1Color);
        btnDefaultFontColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as above for the night font colour and its slider.
                Model.getInstance().setCurFontColor2(Model.getInstance().getDefaultFontColor2());
                int p = Integer.parseInt(Model.getInstance().getCurFontColor2().substring(5, 7), 16);
                sbFontColor1.setProgress(p);
                DAO.getInstance().saveSettingTable();
                reload();
            }
        });


        btnDefaultBackColor = root.findViewById(R.id.btnDefaultBackColor);
        btnDefaultBackColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset for the day background colour.
                Model.getInstance().setCurBackColor1(Model.getInstance().getDefaultBackColor1());
                int p = Integer.parseInt(Model.getInstance().getCurBackColor1().substring(5, 7), 16);
                sbBackColor.setProgress(p);
                DAO.getInstance().saveSettingTable();
                reload();
            }
        });

        btnDefaultBackColor1 = root.findViewById(R.id.btnDefaultBack1Color);
        btnDefaultBackColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset for the night background colour.
                Model.getInstance().setCurBackColor2(Model.getInstance().getDefaultBackColor2());
                int p = Integer.parseInt(Model.getInstance().getCurBackColor2().substring(5, 7), 16);
                sbBackColor1.setProgress(p);
                DAO.getInstance().saveSettingTable();
                reload();
            }
        });

        tabs = root.findViewById(R.id.tabs);
        // Tab 0 is day and tab 1 is night, matching the values 0 and 1 of getCurRegim that select
        // a tab later on.
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.day)));
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.night)));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the panel for the selected palette. Then all four sliders are resynced
                // from Model, because each slider holds only one channel derived from a stored
                // colour, and the preview is redrawn in the selected palette.
                if (tabs.getSelectedTabPosition() == 0) {
                    llPanelColor1.setVisibility(View.VISIBLE);
                    llPanelColor2.setVisibility(View.GONE);
                } else {
                    llPanelColor2.setVisibility(View.VISIBLE);
                    llPanelColor1.setVisibility(View.GONE);
                }
                int p = Integer.parseInt(Model.getInstance().getCurFontColor1().substring(5, 7), 16);
                sbFontColor.setProgress(p);

                p = Integer.parseInt(Model.getInstance().getCurBackColor1().substring(5, 7), 16);
                sbBackColor.setProgress(p);

                p = Integer.parseInt(Model.getInstance().getCurFontColor2().substring(5, 7), 16);
                sbFontColor1.setProgress(p);

                p = Integer.parseInt(Model.getInstance().getCurBackColor2().substring(5, 7), 16);
                sbBackColor1.setProgress(p);
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        llNote=root.findViewById(R.id.llNote);
        // The first preview is drawn while tab 0 is still selected, so it uses the day colours
        // until a tab change or slider change redraws it.
        reload();

        tvSize = root.findViewById(R.id.tvSize);
        sbSize = root.findViewById(R.id.sbSize);
        // Shows the slider's layout default before the listener is attached; it is set again from
        // Model below.
        tvSize.setText(String.valueOf(sbSize.getProgress()));
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The raw progress is the font size; reload passes it to setTextSize, so a
                // progress of 18 gives 18sp text.
                Model.getInstance().setCurFontSize(i);
                tvSize.setText(String.valueOf(Model.getInstance().getCurFontSize()));
                DAO.getInstance().saveSettingTable();
                reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // If this changes the progress, the listener fires and saves and redraws. The label is set
        // again on the next step because setProgress does not notify the listener when the value
        // is unchanged.
        sbSize.setProgress(Model.getInstance().getCurFontSize());
        tvSize.setText(String.valueOf(Model.getInstance().getCurFontSize()));


        tvSpace = root.findViewById(R.id.tvSpace);
        sbSpace = root.findViewById(R.id.sbSpace);
        tvSpace.setText(String.valueOf(sbSpace.getProgress()));
        sbSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Spacing is stored as a whole number in hundredths: progress 120 is shown as
                // "1.2" and used as a 1.2 line-spacing multiplier in reload.
                Model.getInstance().setCurSpace(i);
                tvSpace.setText(String.valueOf((float) Model.getInstance().getCurSpace() / 100));
                DAO.getInstance().saveSettingTable();
                reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbSpace.setProgress(Model.getInstance().getCurSpace());
        tvSpace.setText(String.valueOf((float) Model.getInstance().getCurSpace() / 100));

        sbFontColor = root.findViewById(R.id.sbFontColor);
        sbFontColor1 = root.findViewById(R.id.sbFont1Color);
        // The colour sliders are positioned before their listeners are attached, so loading them
        // does not rewrite or save any colour.
        int p = Integer.parseInt(Model.getInstance().getCurFontColor1().substring(5, 7), 16);

        sbFontColor.setProgress(p);
        p = Integer.parseInt(Model.getInstance().getCurFontColor2().substring(5, 7), 16);
        sbFontColor1.setProgress(p);


        sbFontColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Builds a grey "#vvvvvv" from one value by writing the same two hex digits three
                // times; values below 16 get a leading zero, so 9 gives "#090909" and 30 gives
                // "#1e1e1e". The result has seven characters only while progress is at most 255,
                // which Color.parseColor and the substring reads rely on.
                String c = "#";
                for (int j = 0; j < 3; j++) {
                    if (i > 15) {
                        c += Integer.toHexString(i);
                    } else {
                        c += "0" + Integer.toHexString(i);
                    }
                }
                // Any previous hue is replaced: after this only the grey built above is stored as
                // the day font colour.
                Model.getInstance().setCurFontColor1(c);

                DAO.getInstance().saveSettingTable();
                reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbFontColor1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String c = "#";
                for (int j = 0; j < 3; j++) {
                    if (i > 15) {
                        c += Integer.toHexString(i);
                    } else {
                        c += "0" + Integer.toHexString(i);
                    }
                }
                // The same grey construction, stored as the night font colour.
                Model.getInstance().setCurFontColor2(c);

                DAO.getInstance().saveSettingTable();
                reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        sbBackColor = root.findViewById(R.id.sbBackColor);
        sbBackColor1 = root.findViewById(R.id.sbBack1Color);

        p = Integer.parseInt(Model.getInstance().getCurBackColor1().substring(5, 7), 16);
        sbBackColor.setProgress(p);
        p = Integer.parseInt(Model.getInstance().getCurBackColor2().substring(5, 7), 16);
        sbBackColor1.setProgress(p);


        sbBackColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String c = "#";
                for (int j = 0; j < 3; j++) {
                    if (i > 15) {
                        c += Integer.toHexString(i);
                    } else {
                        c += "0" + Integer.toHexString(i);
                    }
                }
                // The same grey construction, stored as the day background colour.
                Model.getInstance().setCurBackColor1(c);
                DAO.getInstance().saveSettingTable();

                reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbBackColor1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String c = "#";
                for (int j = 0; j < 3; j++) {
                    if (i > 15) {
                        c += Integer.toHexString(i);
                    } else {
                        c += "0" + Integer.toHexString(i);
                    }
                }
                // The same grey construction, stored as the night background colour.
                Model.getInstance().setCurBackColor2(c);
                DAO.getInstance().saveSettingTable();

                reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The stored mode (0 or 1) picks the tab, so it must be 0 or 1 or getTabAt returns null
        // and the select below fails.
        TabLayout.Tab tab = tabs.getTabAt(Model.getInstance().getCurRegim());

        // At this point the first tab added is still the selected one, so panel 1 is shown.
        // Selecting tab 1 on the next step fires onTabSelected and swaps the panels; selecting tab
        // 0 again only counts as a reselect and leaves this state unchanged.
        if (tabs.getSelectedTabPosition() == 0) {
            llPanelColor1.setVisibility(View.VISIBLE);
            llPanelColor2.setVisibility(View.GONE);
        } else {
            llPanelColor2.setVisibility(View.VISIBLE);
            llPanelColor1.setVisibility(View.GONE);

        }

        tab.select();

        sbSpeed = root.findViewById(R.id.sbSpeed);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        // The listener is attached before the stored speed is applied, so a restored value that
        // differs from the layout default is saved again and redraws the preview.
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Speed is kept in hundredths, like spacing: progress 150 is shown as "1.5".
                Model.getInstance().setCurSpeed(i);
                tvSpeed.setText(String.valueOf((float) Model.getInstance().getCurSpeed() / 100));
                DAO.getInstance().saveSettingTable();
                reload();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbSpeed.setProgress(Model.getInstance().getCurSpeed());
        tvSpeed.setText(String.valueOf((float) Model.getInstance().getCurSpeed() / 100));


        sbPitch = root.findViewById(R.id.sbPitch);
        tvPitch = root.findViewById(R.id.tvPitch);
        sbPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Pitch uses the same hundredths scale: progress 80 is shown as "0.8".
                Model.getInstance().setCurPitch(i);
                tvPitch.setText(String.valueOf((float) Model.getInstance().getCurPitch() / 100));
                DAO.getInstance().saveSettingTable();
                reload();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbPitch.setProgress(Model.getInstance().getCurPitch());
        tvPitch.setText(String.valueOf((float) Model.getInstance().getCurPitch() / 100));

        llFontSettings = root.findViewById(R.id.llFontSettings);
        // All three category sections start collapsed; the buttons below expand them.
        llFontSettings.setVisibility(View.GONE);
        llColorSettings = root.findViewById(R.id.llColorSettings);
        llColorSettings.setVisibility(View.GONE);
        llAudioSettings = root.findViewById(R.id.llAudioSettings);
        llAudioSettings.setVisibility(View.GONE);

        btnFontSettings = root.findViewById(R.id.btnFontSettings);
        btnFontSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is checkable, so isChecked already reflects this click. When checked,
                // the section is made visible and grows downward from zero height. When unchecked,
                // it shrinks back, and scaleView hides it once the animation ends.
                if (btnFontSettings.isChecked()) {
                    btnFontSettings.setBackgroundColor(getResources().getColor(R.color.color_setting_categoryFon));
                    llFontSettings.setVisibility(View.VISIBLE);
                    scaleView(llFontSettings, 0f, 1.0f, true,llFontSettings);

                    btnFontSettings.setIconResource(R.drawable.ic_up_arrow);
                } else {
                    btnFontSettings.setBackgroundColor(getResources().getColor(R.color.color_trans));
                    btnFontSettings.setIconResource(R.drawable.ic_down_arrow);
                    scaleView(llFontSettings, 1.0f, 0f, false,llFontSettings);

                }

            }
        });

        btnColorSettings = root.findViewById(R.id.btnColorSettings);
        btnColorSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same expand and collapse behaviour for the colour section.
                if (btnColorSettings.isChecked()) {
                    btnColorSettings.setBackgroundColor(getResources().getColor(R.color.color_setting_categoryFon));
                    llColorSettings.setVisibility(View.VISIBLE);
                    scaleView(llColorSettings, 0f, 1.0f, true, llColorSettings);
                    btnColorSettings.setIconResource(R.drawable.ic_up_arrow);
                } else {
                    btnColorSettings.setBackgroundColor(getResources().getColor(R.color.color_trans));
                    btnColorSettings.setIconResource(R.drawable.ic_down_arrow);
                    scaleView(llColorSettings, 1.0f, 0f,false,llColorSettings);


                }

            }
        });

        btnAudioSettings = root.findViewById(R.id.btnAudioSettings);
        btnAudioSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same expand and collapse behaviour for the audio section.
                if (btnAudioSettings.isChecked()) {
                    btnAudioSettings.setBackgroundColor(getResources().getColor(R.color.color_setting_categoryFon));
                    llAudioSettings.setVisibility(View.VISIBLE);
                    scaleView(llAudioSettings, 0f, 1.0f, true, llAudioSettings);
                    btnAudioSettings.setIconResource(R.drawable.ic_up_arrow);
                } else {
                    btnAudioSettings.setBackgroundColor(getResources().getColor(R.color.color_trans));
                    btnAudioSettings.setIconResource(R.drawable.ic_down_arrow);
                    scaleView(llAudioSettings, 1.0f, 0f,false,llAudioSettings);

                }

            }
        });

        return root;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled here. It marks the main item, clears the page
        // name and goes back, and returns true so the press is not passed on. Other items go to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                Model.getInstance().setMainPunkt(true);
                Model.getInstance().setCurPage("");
                getActivity().onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Scales v vertically from startScale to endScale over 100 ms, pivoting on its top edge so the
     * panel appears to unroll or roll up. When expand is false, llView is set to GONE after the
     * animation so the collapsed section stops taking space. Every caller passes the same panel as
     * both v and llView.
     */
    public void scaleView(View v, float startScale, float endScale, boolean expand, LinearLayout llView) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0f); // Pivot point of Y scaling

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end of the animation, because setting GONE at the start
                // would cut the collapse short.
                if (!expand)
                    llView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(100);
        v.startAnimation(anim);
    }


    /**
     * Rebuilds the preview from scratch each time, so repeated calls never add more than two
     * cards. It requires the first chapter of the first book to hold at least three text cards,
     * because it shows indexes 1 and 2. It also requires that tabs and llNote are already
     * assigned.
     */
    public void reload() {
        llNote.removeAllViews();
        for (int i=0; i < 2 ;i++){
            MaterialCardView noteCardView = (MaterialCardView) LayoutInflater.from(getContext()).inflate(R.layout.card_text, null, false);
            // Hides the bookmark, comment, folder and menu parts so the card shows only its verse
            // number and text.
            noteCardView.findViewById(R.id.ivBookmark).setVisibility(View.GONE);
            noteCardView.findViewById(R.id.llComment).setVisibility(View.GONE);
            noteCardView.findViewById(R.id.tvFolder).setVisibility(View.GONE);
            TextCard textCard = Model.getInstance().getBookCards().get(0).getChapterCards().get(0).getTextCards().get(i+1);
            ((TextView) noteCardView.findViewById(R.id.tvNumb)).setText(String.valueOf(textCard.getPosition()));
            TextView tvText = noteCardView.findViewById(R.id.tvText);
            tvText.setTextSize(Model.getInstance().getCurFontSize());

            // The added spacing is zero and the multiplier is the stored value divided by 100, so
            // 150 gives one-and-a-half line spacing.
            tvText.setLineSpacing(0,(float) Model.getInstance().getCurSpace() / 100  );

            // The colours follow the selected tab, not the saved mode, so the user can preview the
            // night palette while the day theme is active. Color.parseColor throws if a stored
            // colour string is malformed.
            if (tabs.getSelectedTabPosition() == 0) {
                tvText.setTextColor(Color.parseColor(Model.getInstance().getCurFontColor1()));
                noteCardView.setBackgroundColor(Color.parseColor(Model.getInstance().getCurBackColor1()));
            } else {
                tvText.setTextColor(Color.parseColor(Model.getInstance().getCurFontColor2()));
                noteCardView.setBackgroundColor(Color.parseColor(Model.getInstance().getCurBackColor2()));
            }

            noteCardView.findViewById(R.id.btnMenu).setVisibility(View.GONE);
            // The verse text is stored as HTML, so it is parsed to keep its markup rather than
            // being shown as raw tags.
            tvText.setText(Html.fromHtml(textCard.getText(), Html.FROM_HTML_MODE_LEGACY));

            llNote.addView(noteCardView);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as current each time it returns to the foreground, including after a
        // theme change recreates it.
        Model.getInstance().setMainPunkt(true);
        Model.getInstance().setCurPage("setting");

    }


}
