/*
 * Lists the chapters of one reading-plan day as checkable cards, each labelled with its book title
 * and chapter number and checked when that chapter is marked read. Each ItemPlanCard's
 * chapterOrder and chapterNum are 1-based and are turned into indexes into Model's book and
 * chapter lists. Tapping a card hands its item back to the owning PlanDayFragment through
 * openText.
 */
package by.welveto.TamilEnglishHolyBible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class PlanDayAdapter extends RecyclerView.Adapter<PlanDayAdapter.CardViewHolder>
{
    public static class CardViewHolder extends RecyclerView.ViewHolder
    {
        MaterialCardView cv;
        TextView tvName;

        CardViewHolder(View itemView, int viewType)
        {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * Held by reference; the fragment must be non-null for a tap to work.
     */
    List<ItemPlanCard> cards;
    PlanDayFragment fragment;

    @Override
    public int getItemCount()
    {
        return cards.size();
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_plan_book, viewGroup, false);
        return new CardViewHolder(v, viewType);
    }


    @Override
    public void onBindViewHolder(final CardViewHolder viewHolder, final int position)
    {
        // Title and number are joined with no separator; for example, chapterOrder 1 and
        // chapterNum 3 give the title of book index 0 followed directly by 3.
        viewHolder.tvName.setText(Model.getInstance().getBookCards().get(cards.get(position).getChapterOrder() - 1).getTitle() + cards.get(position).getChapterNum());

        // Finds the read state in three steps: the book at chapterOrder - 1, that book's chapter
        // card at chapterNum - 1, then that card's getPosition as an index into Model's flat
        // chapter list, whose card holds isRead.
        viewHolder.cv.setChecked(Model.getInstance().getChapterCards().get(Model.getInstance().getBookCards().get(cards.get(position).getChapterOrder() - 1).getChapterCards().get(cards.get(position).getChapterNum() - 1).getPosition()).isRead());

        // Each bind sets a new listener that replaces the old one and captures the position being
        // bound.
        viewHolder.cv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.openText(cards.get(position));
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Keeps both references as given; the list is not copied.
     */
    public PlanDayAdapter(PlanDayFragment fragment, List<ItemPlanCard> cards)
    {
        this.cards = cards;
        this.fragment = fragment;
    }

}
