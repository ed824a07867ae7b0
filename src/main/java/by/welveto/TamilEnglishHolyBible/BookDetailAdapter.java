/*
 * Lists books as cards, each showing a title and a chapter count. A tap on a card hands that book
 * to the owning BookDetailFragment through setBook.
 */
package by.welveto.TamilEnglishHolyBible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookCard;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class BookDetailAdapter extends RecyclerView.Adapter<BookDetailAdapter.CardViewHolder> {
    /**
     * Both fields are static, so they are shared by every instance. Building a new adapter
     * replaces the list and fragment used by any older one.
     */
    static List<BookCard> cards;
    static BookDetailFragment fragment;

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_book, viewGroup, false);
        return new CardViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        holder.tvName.setText(cards.get(position).getTitle());

        // The count uses the book's num value, for example 50 gives "(50 Chapters)".
        holder.tvCount.setText("(" + String.valueOf(cards.get(position).getNum()) + " Chapters)");
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so the tap hands over the book
                // that was in that row at bind time.
                fragment.setBook(cards.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cv;
        TextView tvName, tvCount;

        CardViewHolder(View itemView, int viewType) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvName = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvNum);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public BookDetailAdapter(BookDetailFragment bookDetailFragment, List<BookCard> cardList) {
        cards = cardList;
        fragment = bookDetailFragment;
    }


}
