/*
 * Shows one card for each daily verse entry kept in the shared Model, each with actions to open,
 * share, copy, edit, re-pick or delete its verse. onCreateView sets up the toolbar and options
 * menu, then calls reload, which clears the container and builds every card again from the Model's
 * list. reload re-picks the verse of any card whose isNewDay reports true for the current time,
 * then saves the daily table through DAO. Actions that leave this screen set Model state and
 * navigate through MainActivity's navController; onResume sets the main flag back when the list
 * shows again. Delete asks for confirmation, then cancels the card's alarm, removes the card,
 * saves and rebuilds.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;

public class DailyListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily_list, container, false);

        Model.getInstance().setCurPage("");

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // The navigation icon is tinted with the text color so it matches the toolbar text;
        // without a navigation icon, android.R.id.home would never reach onOptionsItemSelected.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));

        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_daily));

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked, so the add action would not appear.
        setHasOptionsMenu(true);

        // llDaily must be assigned before reload runs, because reload clears it and adds cards to
        // it.
        llDaily = rootView.findViewById(R.id.llDaily);
        reload();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // android.R.id.home comes from the toolbar's navigation icon and acts as back; action_add
        // opens the screen for creating a new daily entry.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_add:
                ((MainActivity) getActivity()).navController.navigate(R.id.navigation_daily_add);
                // The main flag is cleared when leaving for another screen; onResume sets it to
                // true again when this list returns to the foreground.
                Model.getInstance().setMainPunkt(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Holds one inflated card_daily view per daily card, in the order of the Model's list.
     */
    LinearLayout llDaily;
    /**
     * Rebuilds the whole list, so any change to a card (re-pick, delete) is shown by calling it
     * again. Each listener captures its own dailyCard and numbVerse, so buttons act on the card
     * they were built with. The verse text is looked up through the book, chapter list index and
     * text list index on every use, not cached.
     */
    void reload() {
        llDaily.removeAllViews();
        for (DailyCard dailyCard: Model.getInstance().getDailyCards()) {
            // A card whose isNewDay is true for the current time gets a new random verse before it
            // is drawn; the save after the loop keeps that pick.
            if (dailyCard.isNewDay(System.currentTimeMillis())) {
                dailyCard.pickRandom();
            }
            // Inflated with no parent, so the card gets its layout params when addView puts it
            // into llDaily.
            RelativeLayout cardView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_daily, null, false);
            ImageView ivNotif = cardView.findViewById(R.id.ivNotif);
            // An hour of -1 selects the disabled notification icon; any other hour shows the
            // enabled one.
            if (dailyCard.getHour() == -1) {
                ivNotif.setImageResource(R.drawable.ic_notif_disable);
            } else {
                ivNotif.setImageResource(R.drawable.ic_notif_enable);
            }

            TextView tvTitle = cardView.findViewById(R.id.tvTitle);
            tvTitle.setText(dailyCard.getTitle());
            TextView tvBook = cardView.findViewById(R.id.tvBook);
            // The chapter index is zero-based in the card, so one is added for display; numbText
            // is a list index, so the verse shows its own number: numbChapter 2 and verse 5 show as "3:5".
            int numbVerse = Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getPosition();
            // Shown as book title, one-based chapter and verse number, for example "<title> 3:5".
            tvBook.setText(Model.getInstance().getBookCardById(dailyCard.getIdBook()).getTitle() + " " + (dailyCard.getNumbChapter() + 1) + ":" + numbVerse);
            TextView tvText = cardView.findViewById(R.id.tvText);
            // Tapping the text opens the reading screen at this verse: the selected text position
            // is the verse number minus one, so verse 5 selects position 4.
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().setSelChapterNum(dailyCard.getPositionChapter());
                    Model.getInstance().setSelTextPosition(numbVerse - 1);
                    ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
                    Model.getInstance().setMainPunkt(false);
                }
            });
            // The stored text may carry HTML markup, so it is rendered with Html.fromHtml for
            // display.
            tvText.setText(Html.fromHtml(Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getText()));

            MaterialButton btnShare = cardView.findViewById(R.id.btnShare);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share sends the stored string as is, not the rendered form shown on the
                    // card.
                    String text = Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getText();
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    // The subject and the chooser title use the same reference string as the
                    // card's book line.
                    textIntent.putExtra(Intent.EXTRA_SUBJECT, Model.getInstance().getBookCardById(dailyCard.getIdBook()).getTitle() + " " + (dailyCard.getNumbChapter() + 1) + ":" + numbVerse);
                    textIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(textIntent, Model.getInstance().getBookCardById(dailyCard.getIdBook()).getTitle() + " " + (dailyCard.getNumbChapter() + 1) + ":" + numbVerse));
                }
            });
            MaterialButton btnCopy = cardView.findViewById(R.id.btnCopy);
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip gets an empty label; only the verse text matters to the paste
                    // target.
                    ClipData clip = ClipData.newPlainText("", Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getText());
                    clipboard.setPrimaryClip(clip);
                    Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.toast_copied), Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
            MaterialButton btnEdit = cardView.findViewById(R.id.btnEdit);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().setCurDailyCard(dailyCard);
                    ((MainActivity) getActivity()).navController.navigate(R.id.navigation_daily_edit);
                    Model.getInstance().setMainPunkt(false);
                }
            });

            MaterialButton btnRefresh = cardView.findViewById(R.id.btnRefresh);
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picks a new verse for this card only, saves, then rebuilds all cards; reload
                    // saves once more after its loop.
                    dailyCard.pickRandom();
                    DAO.getInstance().saveDailyTable();
                    reload();
                }
            });

            MaterialButton btnDelete = cardView.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting goes through a confirmation dialog rather than acting at once.
                    showDeleteDialog(dailyCard);
                }
            });
            llDaily.addView(cardView);
        }
        // Runs after every rebuild, even when no card was re-picked, so new-day picks are stored.
        DAO.getInstance().saveDailyTable();

    }



    /**
     * Builds a confirmation dialog that quotes the card title. Confirming cancels the card's
     * alarm, removes the card from the Model, saves and rebuilds the list.
     */
    void showDeleteDialog(DailyCard dailyCard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_note, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.confirm_delete_daily));
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText("\"" + dailyCard.getTitle() + "\"");
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                Intent intent = new     Intent(getContext(),AlarmReceiver.class);
                // AlarmManager.cancel matches by the intent's component and the request code, so
                // this finds an alarm only if it was set for AlarmReceiver with the card id as
                // request code.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), dailyCard.getId(), intent, PendingIntent.FLAG_IMMUTABLE);
                alarmManager.cancel(pendingIntent);

                // The card is removed after its alarm is cancelled, then the table is saved and
                // the list rebuilt so the card disappears.
                Model.getInstance().getDailyCards().remove(dailyCard);
                DAO.getInstance().saveDailyTable();
                reload();
            }
        });
        // The negative button has no action; the dialog closes itself and nothing is deleted.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Back or a tap outside also closes the dialog without deleting.
        builder.setCancelable(true);
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Model.getInstance().setMainPunkt(true);
    }
}
