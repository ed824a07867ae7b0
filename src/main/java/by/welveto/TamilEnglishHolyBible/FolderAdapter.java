/*
 * Feeds a RecyclerView with the bookmarks of a folder screen, one card per bookmark. For each row
 * it finds the verse through the Model's chapter list and the bookmark's verse number, applies the
 * bookmark's bold, italic, underline and highlight to its marked range, and shows the reference,
 * date, optional comment and bookmark icon. A tap on a card hands that bookmark back to
 * FolderFragment.openBookmark.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.CardViewHolder> {
    /**
     * Held by reference, not copied; the item count and every bind read this list directly.
     */
    List<BookmarkCard> cards;
    /**
     * Supplies resources for the comment label and receives card taps.
     */
    FolderFragment fragment;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_bookmark_text, viewGroup, false);
        return new CardViewHolder(v, itemType);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder viewHolder, int position) {
        // Holders are never reused, so views shown with VISIBLE here never need to be set back to
        // GONE for another row.
        viewHolder.setIsRecyclable(false);
        // numbChapter is used as a list index into the Model's chapter cards.
        ChapterCard cc = Model.getInstance().getChapterCards().get(cards.get(position).getNumbChapter());
        TextCard tc = null;
        // numbText is compared with the verse position, not used as a list index; the last
        // matching text wins, and a match must exist because tc is used below.
        for (TextCard t: cc.getTextCards()) {
            if (t.getPosition() == cards.get(position).getNumbText()) {
                tc = t;
            }
        }
        SpannableString spannableString = new SpannableString(tc.getText());
        if (cards.get(position).getBold() == 1) {
            // Each style covers the range from start (inclusive) to finish (exclusive): start 0
            // and finish 5 style the first five characters; offsets past the text length make
            // setSpan throw.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        if (cards.get(position).getItalic() == 1) {
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (cards.get(position).getUnder() == 1) {
            spannableString.setSpan(new UnderlineSpan(), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // An empty color string means no highlight; any other value goes through Color.parseColor,
        // which accepts forms such as "#RRGGBB".
        if (cards.get(position).getColor().length() > 0) {
            spannableString.setSpan(new BackgroundColorSpan(Color.parseColor(cards.get(position).getColor())), cards.get(position).getStart(), cards.get(position).getFinish(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.tvText.setText(spannableString);
        // The icon starts GONE in the holder, so only bookmarks flagged 1 show it.
        if (cards.get(position).getBookmark() == 1) {
            viewHolder.ivBookmark.setVisibility(View.VISIBLE);
        }

        viewHolder.tvDate.setText(cards.get(position).getStrDate());
        // The heading reads book title, chapter title, then the verse position, for example
        // "<book> <chapter> : 3"; the chapter's numbBook is used as an index into the Model's book
        // list.
        viewHolder.tvTitle.setText(Model.getInstance().getBookCards().get(cc.getNumbBook()).getTitle() + " " + cc.getTitle() + " : " + tc.getPosition());
        if (cards.get(position).getComment().length() > 0) {
            viewHolder.llComment.setVisibility(View.VISIBLE);
            // The label is made bold with HTML; the comment is escaped so it shows as typed.
            viewHolder.tvComment.setText(Html.fromHtml("<b>" + fragment.getResources().getString(R.string.comment) + "</b>: " + TextUtils.htmlEncode(cards.get(position).getComment())));
        }

        viewHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click uses the position captured at bind time to pick the bookmark passed to
                // the fragment.
                fragment.openBookmark(cards.get(position));
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
    public class CardViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cv;
        TextView tvText;
        TextView tvTitle;
        TextView tvDate;
        TextView tvComment;
        LinearLayout llComment;
        ImageView ivBookmark;

        /**
         * The comment row and bookmark icon start hidden; onBindViewHolder only ever makes them
         * visible.
         */
        CardViewHolder(View itemView, int viewType) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvText = itemView.findViewById(R.id.tvText);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvComment = itemView.findViewById(R.id.tvComment);
            llComment = itemView.findViewById(R.id.llComment);
            llComment.setVisibility(View.GONE);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            ivBookmark.setVisibility(View.GONE);

        }
    }
    public FolderAdapter(FolderFragment fragment, List<BookmarkCard> cards){
        this.fragment = fragment;
        this.cards = cards;
    }
}
