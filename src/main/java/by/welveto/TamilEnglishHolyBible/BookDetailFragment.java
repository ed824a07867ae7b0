/*
 * Shows one tab's list of books as tappable cards. onCreate reads the tab number that newInstance
 * placed in the arguments. onCreateView keeps the shared Model's book cards that fit that tab and
 * Model's current search text, and inflates one card view per match into a LinearLayout. A tap
 * stores the chosen card in Model and navigates to the chapter destination. The search text comes
 * from shared singleton state, so it must be set before this fragment's view is created.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class BookDetailFragment extends Fragment {
    /**
     * Tab number, 1 when no arguments are given: tab 1 lists books whose getMade() is 2, and tab 2
     * lists those whose getMade() is 1.
     */
    int index = 1;
    private static final String ARG_SECTION_NUMBER = "section_number";
    LinearLayout llBook;
    RecyclerView rv;

    public static BookDetailFragment newInstance(int index) {
        BookDetailFragment fragment = new BookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_detail, container, false);

        llBook = root.findViewById(R.id.llArticle);
        // Clears any earlier cards so that rebuilding the view never duplicates entries.
        llBook.removeAllViews();
        int i;
        final List<BookCard> bookCards = new ArrayList<>();
        bookCards.clear();
        for (BookCard bookCard : Model.getInstance().getBookCards()) {
            // Any index other than 1 or 2 matches no book, so the tab stays empty.
            if ((bookCard.getMade() == 2 && index == 1) || (bookCard.getMade() == 1 && index == 2)) {
                // An empty search keeps every book; otherwise a case-insensitive substring match
                // is used, e.g. search "JO" keeps a title "John" because "john".indexOf("jo") is
                // 0.
                if ((Model.getInstance().getTextSearchBook().length() == 0) || (bookCard.getTitle().toLowerCase().indexOf(Model.getInstance().getTextSearchBook().toLowerCase()) >= 0)) {
                    bookCards.add(bookCard);
                }
            }
        }
        for (i = 0; i < bookCards.size(); i++) {

            RelativeLayout cv2 = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_book, null, false);

            TextView tvTitle = cv2.findViewById(R.id.tvTitle);
            tvTitle.setText(bookCards.get(i).getTitle());
            TextView tvNum = cv2.findViewById(R.id.tvNum);
            // A card with getNum() 50 shows "(50 Chapters)".
            tvNum.setText("(" + String.valueOf(bookCards.get(i).getNum()) + " Chapters)");
            // The listener needs an effectively final copy of the loop counter to know which
            // filtered card it belongs to.
            final int finalI = i;
            MaterialCardView cv = cv2.findViewById(R.id.cv);
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBook(bookCards.get(finalI));
                }
            });
            llBook.addView(cv2);
        }

        return root;
    }

    /**
     * Sets Model's current book card before navigating; the cast requires the host activity to be
     * MainActivity.
     */
    void setBook(BookCard bookCard) {
        Model.getInstance().setCurBookCard(bookCard);
        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_chapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
