/*
 * Shows one chapter's text cards in a list and handles the actions for the selected verse: share,
 * copy, bookmark menu, reading aloud and marking the chapter read. The chapter comes from the
 * index passed to newInstance. Most actions read the verse, chapter and book from the shared Model
 * singleton rather than from this fragment, so Model's current text card must be set before the
 * panel buttons are used. Reading aloud is handed to MyForegroundService: speech picks an action
 * from the service's polled state, and MyTimerTask polls that state every second to keep the
 * speech and pause buttons in step. Read flags and bookmark changes are saved through DAO right
 * after Model is changed.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ArticleFragment extends Fragment {

    /**
     * Each field below is bound once in onCreateView. The panel and button fields are read later
     * by the click listeners, animPanel and the timer task.
     */
    RecyclerView rv;
    ArrayList<TextCard> textCards;
    RelativeLayout rlPanel;
    MaterialButton btnShare, btnCopy, btnSpeech, btnPause, btnCheck;
    /**
     * position is the index into Model's chapter list that this page shows. curNumbText is sent as
     * the starting text number when the speech service is started from state 0.
     */
    int position = 0, curNumbText = 0;
    TextToSpeech tts;

    /**
     * Created again on every speech-button tap, after the running one is cancelled. The task
     * cancels it once the service reports state 0, and onDestroy cancels it with the screen.
     */
    private Timer mTimer;
    private MyTimerTask mMyTimerTask;

    /**
     * The index travels in the arguments Bundle rather than a constructor, so the fragment can
     * still read it in onCreate when the system rebuilds it.
     */
    public static ArticleFragment newInstance(int value) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt("position", value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, position stays 0, so the page shows the first chapter.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_article, container, false);


        // The check button starts hidden. It is shown only if at least one plan card has a start
        // time above 0, so it appears only when some plan has been started.
        btnCheck = root.findViewById(R.id.btnCheck);
        btnCheck.setVisibility(View.GONE);
        for (PlanCard card : Model.getInstance().getPlanCards()) {
            if (card.getTimeStart() > 0) {
                btnCheck.setVisibility(View.VISIBLE);
            }
        }
        // The initial checked state and colours follow the chapter's stored read flag. Read swaps
        // the icon and background colours; unread uses the normal pair.
        btnCheck.setChecked(Model.getInstance().getChapterCards().get(position).isRead());
        if (Model.getInstance().getChapterCards().get(position).isRead()) {
            btnCheck.setIconTint(ContextCompat.getColorStateList(getActivity(), R.color.color_background));
            btnCheck.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_text)));
        } else {
            btnCheck.setIconTint(ContextCompat.getColorStateList(getActivity(), R.color.color_text));
            btnCheck.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_background)));
        }
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The handler reads the button's own checked state and copies it into the
                // chapter's read flag. It saves the whole read-chapter table on every tap,
                // whichever way the button goes.
                if (btnCheck.isChecked()) {
                    btnCheck.setIconTint(ContextCompat.getColorStateList(getActivity(), R.color.color_background));
                    btnCheck.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_text)));
                    Model.getInstance().getChapterCards().get(position).setRead(true);
                    DAO.getInstance().saveReadChapterTable();
                } else {
                    btnCheck.setIconTint(ContextCompat.getColorStateList(getActivity(), R.color.color_text));
                    btnCheck.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_background)));
                    Model.getInstance().getChapterCards().get(position).setRead(false);
                    DAO.getInstance().saveReadChapterTable();
                }

            }
        });
        // The action panel starts invisible and is shown or hidden only through animPanel.
        rlPanel = root.findViewById(R.id.rlPanel);
        rlPanel.setVisibility(View.INVISIBLE);
        btnShare = root.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The verse text, book and chapter come from Model's current cards, not from this
                // page's position. For example, book title "X", chapter title "3" and text
                // position 16 give the subject and chooser title "X 3:16".
                sendIntent.putExtra(Intent.EXTRA_TEXT, Model.getInstance().getCurTextCard().getText());
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, Model.getInstance().getCurBookCard().getTitle() + " " + Model.getInstance().getCurChapterCard().getTitle() + ":" + Model.getInstance().getCurTextCard().getPosition());
                Intent shareIntent = Intent.createChooser(sendIntent, Model.getInstance().getCurBookCard().getTitle() + " " + Model.getInstance().getCurChapterCard().getTitle() + ":" + Model.getInstance().getCurTextCard().getPosition());
                startActivity(shareIntent);
            }
        });
        btnCopy = root.findViewById(R.id.btnCopy);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets an empty label and holds only the verse text, with no reference.
                ClipData clip = ClipData.newPlainText("", Model.getInstance().getCurTextCard().getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getResources().getString(R.string.toast_copied), Toast.LENGTH_SHORT).show();
            }
        });
        btnSpeech = root.findViewById(R.id.btnSpeech);
        btnPause = root.findViewById(R.id.btnPause);
        btnPause.setVisibility(View.INVISIBLE);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause button goes through the same speech call. That call chooses play or
                // stop from the service state, so the button toggles instead of only pausing.
                String from = Model.getInstance().getBookCards().get(Model.getInstance().getChapterCards().get(position).getNumbBook()).getTitle() + " " + Model.getInstance().getChapterCards().get(position).getTitle();
                speech(view, Model.getInstance().getCurTextCard().getText(), from);
            }
        });
        btnSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label is built as book title plus chapter title for this page's chapter.
                // speech does not put it into any intent.
                String from = Model.getInstance().getBookCards().get(Model.getInstance().getChapterCards().get(position).getNumbBook()).getTitle() + " " + Model.getInstance().getChapterCards().get(position).getTitle();
                speech(view, Model.getInstance().getCurTextCard().getText(), from);
                // Polling starts after 1 second and repeats every second, so the buttons catch up
                // with state changes made by the service itself, such as playback ending.
                if (mTimer != null) mTimer.cancel();
                mTimer = new Timer();
                mMyTimerTask = new MyTimerTask();
                mTimer.schedule(mMyTimerTask, 1000, 1000);
            }
        });

        rv = root.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getBaseContext());
        rv.setLayoutManager(llm);
        // The list is scrolled only on the page that matches the selected chapter. When the first
        // text card has head equal to 1, the target row moves down by one: a selected text
        // position of 5 scrolls to row 6.
        if (Model.getInstance().getSelChapterNum() == position) {
            if (Model.getInstance().getCurChapterCard().getTextCards().get(0).getHead() == 1) {
                rv.getLayoutManager().scrollToPosition(Model.getInstance().getSelTextPosition() + 1);
            } else {
                rv.getLayoutManager().scrollToPosition(Model.getInstance().getSelTextPosition());
            }
        }
        // reload must run after rv has its layout manager. onResume casts rv's adapter, so it
        // relies on reload having set one here.
        setHasOptionsMenu(true);
        reload();
        return root;
    }

    /**
     * What happens depends on the service state alone. State 10 sends a play action, 20 or 30 send
     * a stop action, and 0 starts the service fresh. Any other value leaves the buttons and
     * service untouched.
     */
    void speech(View view, String text, String from) {
        int state = MyForegroundService.getState();
        if (state == 10) {
            btnSpeech.setVisibility(View.INVISIBLE);
            btnPause.setVisibility(View.VISIBLE);
            Intent intent = new Intent(view.getContext(), MyForegroundService.class);
            // The verse text is sent under the "from" key; the from parameter is not put into this
            // intent.
            intent.putExtra("from", text);
            intent.setAction("music.action.play");
            // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and
            // its extras are replaced each time. The play and stop branches share one slot, told
            // apart by their actions.
            PendingIntent pendingIntent = PendingIntent.getService(view.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else if (state == 20 || state == 30) {
            btnSpeech.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(view.getContext(), MyForegroundService.class);
            intent.putExtra("from", "pause");
            intent.setAction("music.action.stop");
            PendingIntent pendingIntent = PendingIntent.getService(view.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else if (state == 0) {
            Intent intent = new Intent(view.getContext(), MyForegroundService.class);
            intent.putExtra("numbChapter", String.valueOf(position));
            intent.putExtra("numbText", String.valueOf(curNumbText));
            intent.setAction("music.action.start");
            getActivity().startService(intent);
            btnSpeech.setVisibility(View.INVISIBLE);
            btnPause.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Runs on the Timer's background thread and posts every view change to the UI thread. Views
     * may only be touched there.
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Here the mapping is the reverse of speech's: state 0 or 10 shows the speech
                    // button, and 20 or 30 show pause. State 0 also stops the polling by
                    // cancelling both the timer and the task.
                    int state = MyForegroundService.getState();
                    if (state == 0) {
                        btnSpeech.setVisibility(View.VISIBLE);
                        btnPause.setVisibility(View.INVISIBLE);
                        mTimer.cancel();
                        mMyTimerTask.cancel();
                    }
                    if (state == 20 || state == 30) {
                        btnSpeech.setVisibility(View.INVISIBLE);
                        btnPause.setVisibility(View.VISIBLE);
                    }
                    if (state == 10) {
                        btnSpeech.setVisibility(View.VISIBLE);
                        btnPause.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * true slides the panel up from one panel-height below into place. false slides it down by its
     * height. Each slide takes 500 ms.
     */
    void animPanel(boolean action) {
        if (action) {
            // The panel is made visible when the slide starts, so it is never seen off-screen
            // before it moves.
            TranslateAnimation anim = new TranslateAnimation(0f, 0f, rlPanel.getHeight(), 0f);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rlPanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlPanel.startAnimation(anim);
        } else {
            // The panel is hidden only when the slide ends, so it stays visible while moving out.
            // If the panel has not been laid out, its height is 0, so it does not move but its
            // visibility still changes.
            TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0, rlPanel.getHeight());
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlPanel.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlPanel.startAnimation(anim);
        }
    }

    /**
     * A bookmark matches when its chapter number equals this page's position and its text number
     * equals the current text card's position.
     */
    void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.inflate(R.menu.menu_article_popup);
        boolean contains = false;
        for (BookmarkCard card : Model.getInstance().getBookmarkCards()) {
            if (position == card.getNumbChapter() && Model.getInstance().getCurTextCard().getPosition() == card.getNumbText()) {
                contains = true;
            }
        }
        // The menu items are enabled by index. With no match, items 1 and 2 are disabled. With a
        // match, item 0 is disabled.
        if (contains == false) {
            popup.getMenu().getItem(1).setEnabled(false);
            popup.getMenu().getItem(2).setEnabled(false);
        } else {
            popup.getMenu().getItem(0).setEnabled(false);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Add and edit both go to the same destination. They differ only in the
                    // current bookmark left in Model: null for add, the matched card for edit.
                    case R.id.action_add_bookmark:
                        Model.getInstance().setCurBookmarkCard(null);
                        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_bookmark_add);
                        return true;
                    case R.id.action_edit_bookmark:

                        // If several bookmarks match, the loop keeps the last one. With no match,
                        // nothing happens and the item click is still reported as handled.
                        BookmarkCard card = null;
                        for (BookmarkCard temp : Model.getInstance().getBookmarkCards()) {
                            if (position == temp.getNumbChapter() && Model.getInstance().getCurTextCard().getPosition() == temp.getNumbText()) {
                                card = temp;

                            }
                        }
                        if (card != null) {
                            Model.getInstance().setCurBookmarkCard(card);
                            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_bookmark_add);
                        }
                        return true;
                    case R.id.action_remove_bookmark:
                        showDeleteBookmarkDialog();
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * The title view and hidden name view come from the dialog_delete_note layout, reused here for
     * the bookmark confirmation. Cancel closes the dialog without changes.
     */
    void showDeleteBookmarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_delete_note, null);

        final TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.confirm_delete_bookmark));
        final TextView tvName = dialogView.findViewById(R.id.tvName);
        tvName.setVisibility(View.GONE);
        builder.setView(dialogView);
        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ((ArticleAdapter) rv.getAdapter()).lastSelectedPosition = -1;
                // The adapter selection is cleared and the panel slides away before the bookmark
                // is removed, so the panel is never left showing for a verse whose bookmark is
                // gone.
                animPanel(false);
                // Uses the same chapter and text match as showPopupMenu, and the last match wins.
                BookmarkCard card = null;
                for (BookmarkCard temp : Model.getInstance().getBookmarkCards()) {
                    if (position == temp.getNumbChapter() && Model.getInstance().getCurTextCard().getPosition() == temp.getNumbText()) {
                        card = temp;

                    }
                }
                // The bookmark table is saved and the whole list is redrawn right after the
                // removal, so stored data and bookmark marks stay in step with Model.
                Model.getInstance().getBookmarkCards().remove(card);
                DAO.getInstance().saveBookmarkTable();
                rv.getAdapter().notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * The chapter's text cards are copied into a new list, which the new ArticleAdapter receives
     * along with this fragment. The cards are the same objects, but the list is separate from
     * Model's.
     */
    void reload() {
        textCards = new ArrayList<>();
        for (TextCard card : Model.getInstance().getChapterCards().get(position).getTextCards()) {
            textCards.add(card);
        }
        ArticleAdapter ra = new ArticleAdapter(ArticleFragment.this, textCards);
        rv.setAdapter(ra);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ArticleAdapter) rv.getAdapter()).lastSelectedPosition = -1;
        // On each resume, any selection is cleared, the panel is hidden and all rows are redrawn,
        // so the screen reflects bookmark or read changes made on other screens.
        animPanel(false);
        rv.getAdapter().notifyDataSetChanged();
    }
}
