/*
 * The settings screen is tested end to end. Sliders for size, line spacing and the day and night
 * grey colours update a sample verse row and the SettingTable row, and the voice, speed and pitch
 * controls store their values. Buttons open the policy, start the no-ads purchase and switch the
 * theme. Each colour slider holds one grey level that is repeated across red, green and blue and
 * stored as a #rrggbb string. The theme switch changes AppCompat's static state, so tearDown
 * clears that state by reflection through appCompat.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    /**
     * The theme switch sets AppCompat's process-wide night mode and the Model's regime, which the
     * next test's MyApplication reads: the next tests start without them, and without this test's
     * activities, which a mode change would recreate.
     */
    @After
    public void tearDown() throws Exception {
        AppRunner.resetModel();
        ((Collection<?>) appCompat("sActivityDelegates").get(null)).clear();
        appCompat("sDefaultNightMode").setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void settingsChangeReadingAndSpeechWithPreviewPolicyNoAdsAndTheme() throws Exception {
        MainActivity main = AppRunner.startApp();
        AppRunner.go(main, R.id.navigation_setting);
        View root = AppRunner.screen(main).getView();
        assertEquals("1 In the beginning God created the heaven and the earth.",
                AppRunner.text(preview(root), R.id.tvNumb) + " " + AppRunner.text(preview(root), R.id.tvText));

        ((SeekBar) root.findViewById(R.id.sbSize)).setProgress(20);
        ((SeekBar) root.findViewById(R.id.sbSpace)).setProgress(150);
        ((SeekBar) root.findViewById(R.id.sbFontColor)).setProgress(0x33);
        ((SeekBar) root.findViewById(R.id.sbBackColor)).setProgress(0xee);
        TextView verse = preview(root).findViewById(R.id.tvText);
        // Size progress 20 reads "20" and gives 20 sp, so the pixel size is 20 times
        // scaledDensity. Spacing progress 150 reads "1.5" and becomes the line spacing multiplier.
        assertEquals("20 1.5", AppRunner.text(root, R.id.tvSize) + " " + AppRunner.text(root, R.id.tvSpace));
        assertEquals(20 * main.getResources().getDisplayMetrics().scaledDensity, verse.getTextSize(), 0.01);
        assertEquals(1.5f, verse.getLineSpacingMultiplier(), 0.001);
        // A grey level repeats across the three channels: 0x33 gives 0xff333333 for the text, and
        // 0xee gives 0xffeeeeee for the background.
        assertEquals(0xff333333, verse.getCurrentTextColor());
        assertEquals(0xffeeeeee, ((ColorDrawable) preview(root).getBackground()).getColor());

        // The night tab shows its own sliders and previews the night colours; defaults restore them.
        ((TabLayout) root.findViewById(R.id.tabs)).getTabAt(1).select();
        // Without any slider being touched, the night tab shows a black background, and the night
        // colour panel replaces the day one.
        assertEquals(0xff000000, ((ColorDrawable) preview(root).getBackground()).getColor());
        assertTrue(root.findViewById(R.id.llPanelColor2).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.llPanelColor1).getVisibility() == View.GONE);
        ((SeekBar) root.findViewById(R.id.sbFont1Color)).setProgress(0xcc);
        assertEquals(0xffcccccc, ((TextView) preview(root).findViewById(R.id.tvText)).getCurrentTextColor());
        AppRunner.click(root.findViewById(R.id.btnDefaultFont1Color));
        // The default button resets both the slider to 255 and the colour, so 0xcc becomes white
        // 0xffffffff.
        assertEquals(255, ((SeekBar) root.findViewById(R.id.sbFont1Color)).getProgress());
        assertEquals(0xffffffff, ((TextView) preview(root).findViewById(R.id.tvText)).getCurrentTextColor());
        ((TabLayout) root.findViewById(R.id.tabs)).getTabAt(0).select();
        // Returning to the day tab shows the day text colour 0x333333 set earlier, which the night
        // changes did not touch.
        assertEquals(0xff333333, ((TextView) preview(root).findViewById(R.id.tvText)).getCurrentTextColor());

        AutoCompleteTextView voice = root.findViewById(R.id.acVoice);
        // The voice field starts as "Voice 2". Picking list position 0 makes it "Voice 1", which
        // is stored as curNumbVoice 0.
        assertEquals("Voice 2", voice.getText().toString());
        voice.showDropDown();
        AppRunner.idle();
        assertTrue(voice.isPopupShowing());
        voice.setListSelection(0);
        voice.performCompletion();
        ((SeekBar) root.findViewById(R.id.sbSpeed)).setProgress(150);
        ((SeekBar) root.findViewById(R.id.sbPitch)).setProgress(80);
        // Speed progress 150 reads "1.5" and pitch progress 80 reads "0.8"; each shown value is
        // the progress divided by 100.
        assertEquals("Voice 1 1.5 0.8", voice.getText() + " " + AppRunner.text(root, R.id.tvSpeed) + " " + AppRunner.text(root, R.id.tvPitch));
        try (Cursor c = DAO.db.rawQuery("SELECT curFontSize, curSpace, curFontColor1, curBackColor1, curFontColor2, curSpeed, curPitch, curNumbVoice FROM SettingTable", null)) {
            c.moveToFirst();
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) row.append(c.getString(i)).append(' ');
            // Size, spacing, speed and pitch are stored as raw slider progress and colours as
            // strings. The night font colour is #ffffff because its default was restored, and the
            // loop leaves a trailing space.
            assertEquals("20 150 #333333 #eeeeee #ffffff 150 80 0 ", row.toString());
        }

        AppRunner.click(root.findViewById(R.id.btnPolicy));
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/privacy-policy", policy.getAction() + " " + policy.getData());

        assertEquals(View.VISIBLE, main.adView.getVisibility());
        AppRunner.click(root.findViewById(R.id.btnNoAds));
        assertNotNull(main.myBillingResult);
        // The no-ads tap must set a billing result while the ad view stays visible, since no
        // purchase completes in these tests.
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        // Activities that earlier tests left in this sandbox are still registered with AppCompat,
        // which would recreate them as well.
        ((Collection<WeakReference<AppCompatDelegate>>) appCompat("sActivityDelegates").get(null))
                .removeIf(delegate -> delegate.get() != main.getDelegate());
        AppRunner.click(root.findViewById(R.id.btnDayNight));
        // Switching to night sets regime 1, the theme-change flag and AppCompat's default night
        // mode, and writes curRegim 1 to SettingTable.
        assertEquals(1, Model.getInstance().getCurRegim());
        assertTrue(Model.getInstance().isChangeTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, DAO.db.compileStatement("SELECT curRegim FROM SettingTable").simpleQueryForLong());
    }

    @Test
    public void colourSlidersStoreGreyStringsAndDefaultsRestoreEachColour() throws Exception {
        MainActivity main = AppRunner.startApp();
        AppRunner.go(main, R.id.navigation_setting);
        View root = AppRunner.screen(main).getView();
        int[] sliders = {R.id.sbFontColor, R.id.sbBackColor, R.id.sbFont1Color, R.id.sbBack1Color};
        int[] values = {9, 0x10, 0xab, 0};
        for (int i = 0; i < 4; i++) ((SeekBar) root.findViewById(sliders[i])).setProgress(values[i]);
        // Each level becomes a two-digit lowercase hex grey: 9 gives "#090909", 0x10 gives
        // "#101010", 0xab gives "#ababab" and 0 gives "#000000".
        assertEquals("#090909 #101010 #ababab #000000", colours());
        ((SeekBar) root.findViewById(R.id.sbBack1Color)).setProgress(255);
        assertEquals("#090909 #101010 #ababab #ffffff", colours());

        // The night background default is read from the model, so setting it to "#1e1e1e" first
        // makes that button restore it, and its slider then shows 30, which is 0x1e.
        Model.getInstance().setDefaultBackColor2("#1e1e1e");
        int[] defaults = {R.id.btnDefaultFontColor, R.id.btnDefaultBackColor, R.id.btnDefaultFont1Color, R.id.btnDefaultBack1Color};
        for (int id : defaults) AppRunner.click(root.findViewById(id));
        // The defaults restore black day text, a white day background, white night text and the
        // night background set above, in the order that colours() uses.
        assertEquals("#000000 #ffffff #ffffff #1e1e1e", colours());
        StringBuilder progress = new StringBuilder();
        for (int id : sliders) progress.append(((SeekBar) root.findViewById(id)).getProgress()).append(' ');
        assertEquals("0 255 255 30 ", progress.toString());
    }

    static Field appCompat(String name) throws Exception {
        // getDeclaredField finds private fields declared on AppCompatDelegate itself, and
        // setAccessible lets the test read and write them.
        Field field = AppCompatDelegate.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static String colours() {
        Model m = Model.getInstance();
        // The colours are returned in slider order: day font, day background, night font and night
        // background, which Model names with the suffixes 1 and 2.
        return m.getCurFontColor1() + " " + m.getCurBackColor1() + " " + m.getCurFontColor2() + " " + m.getCurBackColor2();
    }

    static View preview(View root) {
        // The sample verse row is the first child of llNote and holds tvNumb and tvText; the tests
        // fetch it again for each check.
        return ((ViewGroup) root.findViewById(R.id.llNote)).getChildAt(0);
    }
}
