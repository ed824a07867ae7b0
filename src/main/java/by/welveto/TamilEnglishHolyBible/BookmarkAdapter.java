/*
 * Renders the saved bookmarks as cards in a RecyclerView. For each bookmark it finds its chapter
 * in Model by chapter number and its verse by matching position. It applies the saved bold,
 * italic, underline and background span over the start to finish range, and shows the date, a
 * "book chapter : verse" title, an optional comment and a bookmark icon. A tap hands the bookmark
 * to the owning BookmarkListFragment's openBookmark.
 */
package by.welveto.TamilEnglishHolyBible;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.CardViewHolder> {
    List<BookmarkCard> cards;
    BookmarkListFragment fragment;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public BookmarkAdapter.CardViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_bookmark_text, viewGroup, false);
        return new CardViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        // Holders are never reused, because the bind step only switches the comment and icon views
        // to visible and never back to hidden.
        holder.setIsRecyclable(false);
        // getNumbChapter is used as an index into Model's chapter list, so it must be in range.
        ChapterCard chapterCard = Model.getInstance().getChapterCards().get(cards.get(position).getNumbChapter());
        TextCard textCard = null;

        // Scans the chapter's verses and keeps the last one whose position equals the bookmark's
        // text number; the bookmark must point to an existing verse.
        for (TextCard t : chapterCard.getTextCards()) {
            if (t.getPosition() == cards.get(position).getNumbText()) {
                textCard = t;
            }
        }
        Spannable txt = new SpannableString(textCard.getText());
        // Each flag equal to 1 adds one span over [start, finish), e.g. start 4 and finish 9 style
        // characters 4 to 8; the range must lie inside the verse text or setSpan throws.
        if (cards.get(position).getBold() == 1) {
            txt.setSpan(new StyleSpan(Typeface.BOLD), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (cards.get(position).getItalic() == 1) {
            txt.setSpan(new StyleSpan(Typeface.ITALIC), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (cards.get(position).getUnder() == 1) {
            txt.setSpan(new UnderlineSpan(), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB"; an
        // empty string means no highlight.
        if (cards.get(position).getColor().length() > 0) {
            txt.setSpan(new BackgroundColorSpan(Color.parseColor(cards.get(position).getColor())), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tvText.setText(txt);

        if (cards.get(position).getBookmark() == 1) {
            holder.ivBookmark.setVisibility(View.VISIBLE);
        }
        holder.tvDate.setText(cards.get(position).getStrDate());
        // getNumbBook indexes Model's book list; a book title A, chapter title B and verse
        // position 5 give "A B : 5".
        String title = Model.getInstance().getBookCards().get(chapterCard.getNumbBook()).getTitle() + " " + chapterCard.getTitle() + " : " + textCard.getPosition();
        holder.tvTitle.setText(title);
        if (cards.get(position).getComment().length() > 0) {
            holder.llComment.setVisibility(View.VISIBLE);
            // The localized "comment" label is made bold through HTML, and the comment text itself
            // is also parsed as HTML.
            holder.tvComment.setText(Html.fromHtml("<b>" + fragment.getResources().getString(R.string.comment) + "</b>: " + TextUtils.htmlEncode(cards.get(position).getComment()), Html.FROM_HTML_MODE_LEGACY));
        }

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bookmark at the bound position when clicked, so the list must not be
                // reordered while it is shown.
                fragment.openBookmark(cards.get(position));
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView cv;
        TextView tvText, tvComment, tvDate, tvTitle;
        LinearLayout llComment;
        ImageView ivBookmark;

        /**
         * The comment row and the bookmark icon start hidden, and onBindViewHolder shows them only
         * when the bookmark has that data.
         */
        CardViewHolder(View v, final int type) {
            super(v);
            cv = v.findViewById(R.id.cv);
            tvText = v.findViewById(R.id.tvText);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvDate = v.findViewById(R.id.tvDate);
            tvComment = v.findViewById(R.id.tvComment);
            llComment = v.findViewById(R.id.llComment);
            llComment.setVisibility(View.GONE);
            ivBookmark = v.findViewById(R.id.ivBookmark);
            ivBookmark.setVisibility(View.GONE);

        }
    }

    /**
     * The adapter reads the given list directly on every bind and count; the fragment supplies
     * resources and receives clicks.
     */
    public BookmarkAdapter(BookmarkListFragment frag, List<BookmarkCard> cards) {
        this.fragment = frag;
        this.cards = cards;
    }
}
