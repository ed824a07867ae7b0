/*
 * Feeds a RecyclerView of TextCard items, one card_text view each, styled with the colours, font
 * size and line spacing held by the Model singleton. A verse card is compared with every bookmark
 * in Model. When the bookmark's chapter equals fragment.position and its text number equals the
 * card's position, its spans, folder title, comment and bookmark icon are applied. Header cards
 * are centred, bold and not selectable. One verse card at a time can be selected. A tap toggles
 * lastSelectedPosition and rebinds everything, and binding the selected card publishes it to Model
 * and the fragment.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.CardViewHolder> {

    ArticleFragment fragment;
    List<TextCard> cards;

    /**
     * Adapter position of the single selected card. -1 means nothing is selected.
     */
    int lastSelectedPosition = -1;

    public ArticleAdapter(ArticleFragment fragment, List<TextCard> cards) {
        this.fragment = fragment;
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_text, parent, false);
        return new CardViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int curNumbText) {

        // Bind only ever switches tvFolder and llComment to VISIBLE. A reused holder would keep a
        // previous verse's folder or comment, so holders are kept out of recycling.
        holder.setIsRecyclable(false);

        holder.cv.setCardBackgroundColor(Color.parseColor(Model.getInstance().getCurBackColor()));
        holder.tvText.setTextColor(Color.parseColor(Model.getInstance().getCurFontColor()));
        holder.tvText.setTextSize(Model.getInstance().getCurFontSize());
        // The int is cast before dividing so that, for example, a spacing of 150 gives a 1.5
        // multiplier instead of integer 1.
        holder.tvText.setLineSpacing(0, ((float) Model.getInstance().getCurSpace() / 100));
        holder.tvNumb.setTextSize(Model.getInstance().getCurFontSize());

        // The icon is hidden first and is shown again only by a matching bookmark whose bookmark
        // flag is 1.
        holder.ivBookmark.setVisibility(View.GONE);

        // headers
        if (cards.get(curNumbText).getHead() == 0) {

            Spannable spannable = new SpannableString(cards.get(curNumbText).getText());

            // проверим закладки
            for (BookmarkCard bookmarkCard : Model.getInstance().getBookmarkCards()) {
                if (fragment.position == bookmarkCard.getNumbChapter() && cards.get(curNumbText).getPosition() == bookmarkCard.getNumbText()) {

                    if (bookmarkCard.getBold() == 1){
                        // Start and finish are character offsets into the verse. For example, 3
                        // and 8 style characters 3 to 7. INCLUSIVE_EXCLUSIVE extends the span to
                        // text inserted at the start but not at the end.
                        spannable.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                bookmarkCard.getStart(),
                                bookmarkCard.getFinish(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (bookmarkCard.getItalic() == 1){
                        spannable.setSpan(
                                new StyleSpan(Typeface.ITALIC),
                                bookmarkCard.getStart(),
                                bookmarkCard.getFinish(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (bookmarkCard.getUnder() == 1){
                        spannable.setSpan(
                                new UnderlineSpan(),
                                bookmarkCard.getStart(),
                                bookmarkCard.getFinish(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // An empty colour string means no highlight.
                    if (bookmarkCard.getColor().length() > 0){
                        spannable.setSpan(
                                new BackgroundColorSpan(Color.parseColor(bookmarkCard.getColor())),
                                bookmarkCard.getStart(),
                                bookmarkCard.getFinish(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holder.tvFolder.setVisibility(View.VISIBLE);
                    holder.tvFolder.setText(Model.getInstance().getFolderCardById(bookmarkCard.getIdFolder()).getTitle());
                    if (bookmarkCard.getComment().length() > 0){
                        holder.llComment.setVisibility(View.VISIBLE);
                        // The user comment is HTML-encoded before it is embedded, so markup typed
                        // by the user shows literally and only the label is bold.
                        holder.tvComment.setText(Html.fromHtml("<b>"+ fragment.getResources().getString(R.string.comment) + "</b>: " + TextUtils.htmlEncode(bookmarkCard.getComment())));
                    }
                    if (bookmarkCard.getBookmark() == 1){
                        holder.ivBookmark.setVisibility(View.VISIBLE);
                    }

                }
            }

            holder.tvText.setText(spannable);
            holder.tvNumb.setText(String.valueOf(cards.get(curNumbText).getPosition()) + ".");


            // The checked state is recomputed from lastSelectedPosition on every bind, not kept in
            // the view.
            holder.cv.setChecked(lastSelectedPosition == curNumbText);

            // These writes happen whenever the selected card is rebound. Model's selected text and
            // current card, and the fragment's curNumbText, therefore follow each selection change
            // after notifyDataSetChanged.
            if (lastSelectedPosition == curNumbText){
                Model.getInstance().setSelTextNumb(cards.get(curNumbText).getPosition());
                holder.btnMenu.setVisibility(View.VISIBLE);
                holder.cv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff999999")));
                Model.getInstance().setCurTextCard(cards.get(curNumbText));
                fragment.curNumbText = curNumbText;
            }
            else{
                holder.btnMenu.setVisibility(View.INVISIBLE);
            }


            holder.cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting an unchecked card slides the panel in only when nothing was
                    // selected before, so switching between cards leaves the panel open. Tapping
                    // the checked card clears the selection and hides the panel.
                    if (!holder.cv.isChecked()) {
                        if (lastSelectedPosition == -1) {
                            fragment.animPanel(true);
                        }
                        // getAdapterPosition gives the holder's current position rather than the
                        // index captured when it was bound.
                        lastSelectedPosition = holder.getAdapterPosition();
                    }
                    else{
                        lastSelectedPosition = -1;
                        fragment.animPanel(false);
                    }
                    // A full rebind is needed so that the previously selected card loses its
                    // checked state, tint and menu button.
                    notifyDataSetChanged();
                }
            });

            holder.btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showPopupMenu(v);
                }
            });
        }
        else{
            holder.tvText.setText(cards.get(curNumbText).getText());
            holder.tvNumb.setVisibility(View.GONE);
            holder.tvText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            holder.tvText.setTypeface(holder.tvText.getTypeface(), Typeface.BOLD);

            // Headers get no click listener and cannot be checked, so they never become the
            // selection.
            holder.cv.setCheckable(false);
            holder.cv.setSelected(false);
            holder.cv.setClickable(false);
            holder.btnMenu.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    /**
     * Finds the card's views once. The folder title and comment row start hidden and appear only
     * when a bookmark matches during bind.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cv;
        TextView tvText;
        TextView tvNumb;
        TextView tvFolder;
        ImageView ivBookmark;
        TextView tvComment;
        LinearLayout llComment;
        MaterialButton btnMenu;

        CardViewHolder(View itemView, int viewType) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvText = itemView.findViewById(R.id.tvText);
            tvNumb = itemView.findViewById(R.id.tvNumb);
            tvFolder = itemView.findViewById(R.id.tvFolder);
            tvFolder.setVisibility(View.GONE);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            tvComment = itemView.findViewById(R.id.tvComment);
            llComment = itemView.findViewById(R.id.llComment);
            llComment.setVisibility(View.GONE);

            btnMenu = itemView.findViewById(R.id.btnMenu);

        }


    }
}
