/*
 * Shows the current book's chapter cards as card_chapter tiles with their titles. A tap passes the
 * card's own position value, not its row index, to ChapterFragment.setChapter.
 */
package by.welveto.TamilEnglishHolyBible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.ChapterCard;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.CardViewHolder> {
    /**
     * Both fields are static, so each adapter constructed replaces the list and fragment that
     * every ChapterAdapter instance uses.
     */
    static List<ChapterCard> cards;
    static ChapterFragment fragment;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_chapter, parent, false);
        return new CardViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        holder.tvName.setText(cards.get(position).getTitle());
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPosition is read from the card, so the chapter number stays correct even if
                // the list order differs from the chapter numbering.
                fragment.setChapter(cards.get(position).getPosition());
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public ChapterAdapter(ChapterFragment fragment, List<ChapterCard> cards) {
        this.cards = cards;
        this.fragment = fragment;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder{
        MaterialCardView cv;
        TextView tvName;
        CardViewHolder(View itemView, final int viewType) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
