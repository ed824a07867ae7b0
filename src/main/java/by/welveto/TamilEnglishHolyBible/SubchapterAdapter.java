/*
 * Shows one card for each text in a chapter and sends the tapped item's list index to
 * SubchapterFragment.setSubchapter. The list and the fragment are kept in static fields set by the
 * constructor. All instances share them, so the most recently built adapter decides both.
 */
package by.welveto.TamilEnglishHolyBible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class SubchapterAdapter extends RecyclerView.Adapter<SubchapterAdapter.CardViewHolder> {
    /**
     * Set by the constructor. getItemCount and onBindViewHolder read it, so it must not be null
     * when the list is shown.
     */
    static List<TextCard> cards;
    static SubchapterFragment fragment;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cv;
        TextView tvName;

        CardViewHolder(View itemView, int viewType) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_chapter, viewGroup, false);
        return new CardViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        // The label shows the card's stored position value, but the click passes this item's index
        // in the filtered list instead.
        holder.tvName.setText(String.valueOf(cards.get(position).getPosition()));

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.setSubchapter(position);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public SubchapterAdapter(SubchapterFragment pFragment, List<TextCard> textCards) {
        cards = textCards;
        fragment = pFragment;
    }
}
