/*
 * Binds the folder cards chosen by BookmarkListFragment.reloadStandart to card_folder rows that
 * show each title and its bookmark count from the Model. Tapping a row hands the folder to
 * openFolder. The row's menu button first makes that folder the Model's current folder and then
 * opens the fragment's popup, whose edit and delete dialogs act on it.
 */
package by.welveto.TamilEnglishHolyBible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class BookmarkStandartAdapter extends RecyclerView.Adapter<BookmarkStandartAdapter.CardViewHolder> {
    List<FolderCard> cards;
    BookmarkListFragment fragment;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_folder, parent, false);
        return new CardViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        // Holders are not recycled, so a menu button hidden for position 0 never carries over to
        // another row and needs no reset for other positions.
        holder.setIsRecyclable(false);
        holder.tvTitle.setText(cards.get(position).getTitle());
        // The count comes from the Model's getCountBookmark for this folder's id, not from the
        // cards list.
        holder.tvCount.setText(String.valueOf(Model.getInstance().getCountBookmark(cards.get(position).getId())));
        // The first entry of the list passed in gets no menu, so it cannot be renamed or deleted
        // from this screen.
        if(position==0)
            holder.btnMenu.setVisibility(View.INVISIBLE);

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time; this is safe here only because the list given
                // to the adapter is not changed after construction.
                fragment.openFolder(cards.get(position));
            }
        });
        holder.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must come before showPopupMenu, because the edit and delete dialogs read
                // the folder from the Model.
                Model.getInstance().setCurFolderCard(cards.get(position));
                fragment.showPopupMenu(view);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public BookmarkStandartAdapter(BookmarkListFragment fragment, List<FolderCard> cards) {
        this.fragment = fragment;
        this.cards = cards;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder{
        MaterialCardView cv;
        TextView tvTitle, tvCount;
        MaterialButton btnMenu;
        CardViewHolder(View itemView, final int viewType) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            btnMenu = itemView.findViewById(R.id.btnMenu);
        }
    }
}
