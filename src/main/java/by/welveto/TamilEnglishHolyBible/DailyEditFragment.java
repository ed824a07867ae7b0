/*
 * Builds the screen for changing the daily reading card held as
 * Model.getInstance().getCurDailyCard(), reusing the add layout. The card's title, notification
 * time and stored comma-separated book ids pre-fill the title field, the notification button and
 * the checked books. Books appear as checkable cards in two columns by getMade(), and
 * setCountSelect keeps the checked/total counter and ticks select-all when every book is checked.
 * On the check menu item, the current card is updated in place, its alarm under the card's id is
 * cancelled and set again if a time remains, and the daily table is saved through DAO before the
 * screen closes.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DailyEditFragment extends Fragment {

    TextInputEditText etTitle;
    CheckBox chbSelectAll;
    LinearLayout llList1, llList2;
    MaterialCardView[] arrCard;
    String[] arrNumbBook;
    TextView tvCount;
    MaterialButton btnNotif;

    /**
     * -1 means no notification. Both fields are loaded from the current card only when its stored
     * hour is 0 or more.
     */
    int hour = -1, minute = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_add, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back)); toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity)getActivity()).setSupportActionBar(toolbar);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_edit_daily_verses));
        setHasOptionsMenu(true);
        tvCount = view.findViewById(R.id.tvCount);
        etTitle = view.findViewById(R.id.etTitle); etTitle.setText(Model.getInstance().getCurDailyCard().getTitle());
        arrNumbBook = Model.getInstance().getCurDailyCard().getChapterIds().split(",");
        btnNotif = view.findViewById(R.id.btnNotif);
        // When the stored hour is below 0, the button keeps its layout icon and both fields stay
        // at -1.
        if(Model.getInstance().getCurDailyCard().getHour() >= 0) {
            btnNotif.setIconResource(R.drawable.ic_notif_enable);
            hour = Model.getInstance().getCurDailyCard().getHour();
            minute = Model.getInstance().getCurDailyCard().getMinute();
        }
        btnNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hour is checked. At -1 the tap opens the picker; otherwise the tap clears
                // the stored time and shows the disabled icon.
                if(hour == -1) {
                    showDialogNotif();
                } else {
                    hour = -1;
                    minute = -1;
                    btnNotif.setIconResource(R.drawable.ic_notif_disable);
                }
            }
        });
        chbSelectAll = view.findViewById(R.id.chbSelectAll);
        chbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Calling setChecked in code bypasses the cards' click listeners, so the counter
                // is refreshed once after the loop.
                if(b) {
                    for(int i = 0; i < arrCard.length; i ++) {
                        arrCard[i].setChecked(true);
                    }
                } else {
                    for(int i = 0; i < arrCard.length; i ++) {
                        arrCard[i].setChecked(false);
                    }
                }

                setCountSelect();
            }
        });
        // Sized from the book list so index i matches getBookCards().get(i).
        arrCard = new MaterialCardView[Model.getInstance().getBookCards().size()];
        llList1 = view.findViewById(R.id.llList1); llList1.removeAllViews();
        llList2 = view.findViewById(R.id.llList2); llList2.removeAllViews();
        for(int i = 0; i < Model.getInstance().getBookCards().size(); i ++) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_daily_book, null, false);

            final MaterialCardView cvBook = itemView.findViewById(R.id.cvBook);
            // The title is the only link from a card back to its book. Saving looks the book up by
            // this title again to get its id.
            cvBook.setTag(Model.getInstance().getBookCards().get(i).getTitle());
            cvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cvBook.setChecked(!cvBook.isChecked());
                    setCountSelect();
                }
            });
            // Books whose id appears in the stored list start checked. This setChecked does not
            // run the click listener.
            if(getCheckedBook(Model.getInstance().getBookCards().get(i).getId())) cvBook.setChecked(true);
            arrCard[i] = cvBook;

            TextView tvType = itemView.findViewById(R.id.tvType);
            if(Model.getInstance().getBookCards().get(i).getMade() == 1) {
                tvType.setText("OT");
                tvType.setTextColor(Color.BLACK);
                tvType.setBackgroundResource(R.drawable.daily_type1);
            } else {
                tvType.setText("NT");
                tvType.setTextColor(Color.WHITE);
                tvType.setBackgroundResource(R.drawable.daily_type2);
            }
            TextView tvBook = itemView.findViewById(R.id.tvBook); tvBook.setText(Model.getInstance().getBookCards().get(i).getTitle());

            if(Model.getInstance().getBookCards().get(i).getMade() == 1)
                llList1.addView(itemView);
            else
                llList2.addView(itemView);
        }

        // Runs after arrCard is full. It shows the pre-filled count and ticks select-all if the
        // stored list covered every book.
        setCountSelect();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily_edit, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_check:
                // Collects the ids of checked books in model order. For example, checked ids 3, 17
                // and 40 give [3, 17, 40].
                ArrayList<Integer> arrId = new ArrayList<>();
                for(int i = 0; i < arrCard.length; i++) {
                    if(arrCard[i].isChecked()) {
                        String tag = arrCard[i].getTag().toString();
                        arrId.add(Model.getInstance().getBookCardByTitle(tag).getId());
                    }
                }
                // With nothing checked, a toast asks for a selection and the card is left
                // unchanged.
                if(arrId.size() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.select_books), Toast.LENGTH_SHORT).show();
                } else {
                    int[] arr = new int[arrId.size()]; for(int i = 0; i < arrId.size(); i ++) arr[i] = arrId.get(i);
                    String chapterIds = Arrays.toString(arr);
                    chapterIds = chapterIds.substring(1, chapterIds.length() - 1).replace(" ", "");

                    // The current card object is changed in place before saveDailyTable runs. An
                    // hour and minute of -1 are written when the notification was cleared.
                    Model.getInstance().getCurDailyCard().setTitle(etTitle.getText().toString());
                    Model.getInstance().getCurDailyCard().setChapterIds(chapterIds);
                    Model.getInstance().getCurDailyCard().setHour(hour);
                    Model.getInstance().getCurDailyCard().setMinute(minute);

                    AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    Intent intentM = new Intent(getContext(), AlarmReceiver.class);
                    // The card's own id is the request code, so this cancels the alarm registered
                    // for the card before. It runs even when the time was cleared, which leaves no
                    // alarm.
                    PendingIntent pendingIntentM = PendingIntent.getBroadcast(getContext(), Model.getInstance().getCurDailyCard().getId(), intentM, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntentM);

                    // hour and minute are set and cleared together, so this branch runs only when
                    // a time is set.
                    if(hour >= 0 || minute >= 0) {
                        alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                        intentM = new Intent(getContext(), AlarmReceiver.class);
                        intentM.putExtra("title", etTitle.getText().toString());
                        intentM.putExtra("text", getResources().getString(R.string.app_name));
                        intentM.putExtra("type", "daily");

                        Calendar calendar = Calendar.getInstance();
                        Calendar calendarCurrent = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        // If the chosen time has already passed today, the first alarm moves to
                        // tomorrow. For example, at 21:30 a time of 07:15 first fires tomorrow at
                        // 07:15.
                        if (calendarCurrent.after(calendar)) {
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                        }
                        // FLAG_UPDATE_CURRENT puts the extras into the PendingIntent made for the
                        // cancel above.
                        pendingIntentM = PendingIntent.getBroadcast(getContext(), Model.getInstance().getCurDailyCard().getId(), intentM, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        alarmManager.cancel(pendingIntentM);
                        // RTC_WAKEUP fires on wall-clock time and wakes the device. The alarm then
                        // repeats every INTERVAL_DAY.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntentM);
                    }

                    DAO.getInstance().saveDailyTable();
                    getActivity().onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Counts the checked cards and shows them as checked/total. For example, 3 of 10 shows "3/10".
     */
    void setCountSelect() {
        int count = 0;
        for(int i = 0; i < arrCard.length; i ++) {
            if(arrCard[i].isChecked()) {
                count ++;
            }
        }
        // A lower count never unticks select-all; this only ticks it. If the box was unticked,
        // ticking it fires its listener, which checks every card and calls this method again. That
        // second call sets an already-ticked box, so nothing fires.
        if(count == Model.getInstance().getBookCards().size()) {
            chbSelectAll.setChecked(true);
        }
        tvCount.setText(String.valueOf(count) + "/" + String.valueOf(Model.getInstance().getBookCards().size()));
    }

    /**
     * Parses each stored entry and compares it with the given id. Id 17 against "3,17,40" matches
     * the second entry and returns true; id 5 returns false.
     */
    boolean getCheckedBook(int id) {
        for(String idItem : arrNumbBook) {
            if(id == Integer.parseInt(idItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only Apply copies the picker values into hour and minute and shows the enabled icon. Cancel
     * or dismissing the dialog keeps hour at -1.
     */
    void showDialogNotif() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_add_notif, null);
        final NumberPicker npHour = dialogView.findViewById(R.id.npHour);
        final NumberPicker npMinute = dialogView.findViewById(R.id.npMinute);
        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        npMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        builder.setView(dialogView);
        builder.setPositiveButton(getResources().getString(R.string.apply), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                hour = npHour.getValue();
                minute = npMinute.getValue();

                btnNotif.setIconResource(R.drawable.ic_notif_enable);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        // AlertDialog creates its buttons only when shown, so the buttons are styled after show().
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAlpha(0.5f);
    }
}
