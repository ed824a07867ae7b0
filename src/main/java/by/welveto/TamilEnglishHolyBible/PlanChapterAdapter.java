/*
 * Shows a list of strings as underlined rows, each inflated from card_plan_chapter. The list lives
 * in a static field that the constructor assigns, so building a new adapter replaces the list that
 * every existing instance reads.
 */
package by.welveto.TamilEnglishHolyBible;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PlanChapterAdapter extends RecyclerView.Adapter<PlanChapterAdapter.CardViewHolder>
{

    public static class CardViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvName;

        CardViewHolder(View itemView, int viewType)
        {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * Shared by all instances and held by reference; changes to the caller's list appear here, but
     * the adapter is only redrawn when it is notified.
     */
    static List<String> cards;

    @Override
    public int getItemCount()
    {
        // Requires the constructor to have run with a non-null list before the RecyclerView lays
        // out.
        return cards.size();
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_plan_chapter, viewGroup, false);
        return new CardViewHolder(v, viewType);
    }



    @Override
    public void onBindViewHolder(final CardViewHolder viewHolder, final int position)
    {
        // The text is wrapped in <u> tags and parsed as HTML, so markup inside the string is
        // interpreted too; for example "Genesis 1" renders as an underlined Genesis 1.
        viewHolder.tvName.setText(Html.fromHtml("<u>" + cards.get(position) + "</u>"));
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public PlanChapterAdapter(List<String> cards)
    {
        PlanChapterAdapter.cards = cards;
    }
}
