/*
 * Builds the screen for creating a daily reading card. Every book from
 * Model.getInstance().getBookCards() becomes a checkable card, placed in one of two columns by
 * getMade(), with a checked/total counter below. The notification button and its picker dialog
 * store a time in the hour and minute fields, where -1 means none. When the check menu item is
 * tapped, the checked books become a comma-separated id list and a new DailyCard is appended to
 * the model and saved through DAO. If a time was picked, a daily repeating alarm aimed at
 * AlarmReceiver is registered under the card's id, and then the screen is popped.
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

import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DailyAddFragment extends Fragment {

    TextInputEditText etTitle;
    CheckBox chbSelectAll;
    LinearLayout llList1, llList2;
    /**
     * Holds one entry per book card in model order, so index i matches getBookCards().get(i). The
     * select-all listener, setCountSelect and the save handler all read it, so they need the loop
     * in onCreateView to have filled it.
     */
    MaterialCardView[] arrCard;
    TextView tvCount;
    MaterialButton btnNotif;

    /**
     * The chosen notification time. An hour of -1 means no notification. The dialog sets both
     * fields together and the button clears both together.
     */
    int hour = -1, minute = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_add, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back)); toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity)getActivity()).setSupportActionBar(toolbar);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_add_daily_verses));
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, so neither
        // the back arrow nor the save item would respond.
        setHasOptionsMenu(true);
        btnNotif = view.findViewById(R.id.btnNotif);
        btnNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hour is checked. At -1 the tap opens the picker; otherwise the tap clears
                // the time, so the button toggles between the two states.
                if(hour == -1) {
                    showDialogNotif();
                } else {
                    hour = -1;
                    minute = -1;
                    btnNotif.setIconResource(R.drawable.ic_notif_disable);
                }
            }
        });
        tvCount = view.findViewById(R.id.tvCount);
        etTitle = view.findViewById(R.id.etTitle);
        chbSelectAll = view.findViewById(R.id.chbSelectAll);
        chbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Calling setChecked in code does not go through the cards' click listeners, so
                // the counter is refreshed once after the loop instead.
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
        arrCard = new MaterialCardView[Model.getInstance().getBookCards().size()];
        // removeAllViews empties both columns before the books are added.
        llList1 = view.findViewById(R.id.llList1); llList1.removeAllViews();
        llList2 = view.findViewById(R.id.llList2); llList2.removeAllViews();
        for(int i = 0; i < Model.getInstance().getBookCards().size(); i ++) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_daily_book, null, false);

            final MaterialCardView cvBook = itemView.findViewById(R.id.cvBook);
            // The title is the only link from a card view back to its book. The save handler looks
            // the book up again by this title to get its id.
            cvBook.setTag(Model.getInstance().getBookCards().get(i).getTitle());
            cvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles only this card and the counter; the select-all box is not
                    // changed.
                    cvBook.setChecked(!cvBook.isChecked());
                    setCountSelect();
                }
            });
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

        // Shows 0/N at first, because every card starts unchecked.
        setCountSelect();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily_add, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_check:
                // Collects the ids of checked books in model order. For example, checked books
                // with ids 3, 17 and 40 give [3, 17, 40].
                ArrayList<Integer> arrId = new ArrayList<>();
                for(int i = 0; i < arrCard.length; i++) {
                    if(arrCard[i].isChecked()) {
                        String tag = arrCard[i].getTag().toString();
                        arrId.add(Model.getInstance().getBookCardByTitle(tag).getId());
                    }
                }
                // With nothing checked, a toast asks for a selection and the screen stays open. No
                // card or alarm is created.
                if(arrId.size() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.select_books), Toast.LENGTH_SHORT).show();
                } else {
                    int idDailyCard = 1000001;
                    int[] arr = new int[arrId.size()]; for(int i = 0; i < arrId.size(); i ++) arr[i] = arrId.get(i);
                    // Arrays.toString gives "[3, 17, 40]". Dropping the brackets and spaces leaves
                    // "3,17,40", the comma-separated form that DailyEditFragment splits back into
                    // ids.
                    String chapterIds = Arrays.toString(arr);
                    chapterIds = chapterIds.substring(1, chapterIds.length() - 1).replace(" ", "");
                    // The new id is the id of the last card in the list plus one; the loop does
                    // not search for a maximum. With no cards, the start value 1000001 gives
                    // 1000002. A last id of 1000005 gives 1000006.
                    for(DailyCard card : Model.getInstance().getDailyCards()) {
                        idDailyCard = card.getId();
                    }
                    idDailyCard = idDailyCard + 1;

                    // hour and minute are passed as they are, so -1 is stored when no time was
                    // picked.
                    DailyCard dailyCard = new DailyCard(idDailyCard, etTitle.getText().toString(), chapterIds, 2, hour, minute, 0, 0, 0, 0L);

                    AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    Intent intentM = new Intent(getContext(), AlarmReceiver.class);
                    // The request code is the card id, so this plain intent matches any alarm
                    // already registered for that id. The cancel clears it before the code decides
                    // whether to set a new one.
                    PendingIntent pendingIntentM = PendingIntent.getBroadcast(getContext(), idDailyCard, intentM, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntentM);
                    // Because hour and minute are always set or cleared together, this branch runs
                    // only when a time was applied in the dialog.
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
                        // The chosen time is placed on today's date and moved to tomorrow if it
                        // has already passed. For example, at 21:30 a choice of 07:15 is earlier,
                        // so the first trigger is tomorrow at 07:15.
                        if (calendarCurrent.after(calendar)) {
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                        }
                        // This intent carries the title, text and type extras. Because
                        // PendingIntent matching ignores extras, the cancel just before it targets
                        // the same alarm slot as the earlier cancel, and FLAG_UPDATE_CURRENT puts
                        // the extras into the PendingIntent made for that cancel.
                        pendingIntentM = PendingIntent.getBroadcast(getContext(), idDailyCard, intentM, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        alarmManager.cancel(pendingIntentM);
                        // RTC_WAKEUP fires on wall-clock time and wakes the device. After the
                        // first trigger, the same PendingIntent repeats every INTERVAL_DAY.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntentM);
                    }

                    // The model list is updated before saveDailyTable is called. The screen is
                    // then closed through the activity's back handling.
                    Model.getInstance().getDailyCards().add(dailyCard);
                    DAO.getInstance().saveDailyTable();

                    getActivity().onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Counts the checked cards and shows the result as checked/total. For example, 3 checked out
     * of 10 books shows "3/10". Unlike the edit screen, it never changes the select-all box.
     */
    void setCountSelect() {
        int count = 0;
        for(int i = 0; i < arrCard.length; i ++) {
            if(arrCard[i].isChecked()) {
                count ++;
            }
        }
        tvCount.setText(String.valueOf(count) + "/" + String.valueOf(Model.getInstance().getBookCards().size()));
    }

    /**
     * Only Apply writes the picker values to hour and minute and switches the icon to enabled.
     * Cancel or dismissing the dialog leaves hour at -1.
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
        // AlertDialog creates its buttons only when shown, so getButton is called after show() to
        // style them.
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAlpha(0.5f);
    }
}
