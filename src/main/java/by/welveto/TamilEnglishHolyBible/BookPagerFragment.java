/*
 * Hosts the two book tabs under a toolbar that has a search field. onCreateView installs the
 * toolbar as the action bar, records "book" as the current page in Model, links the TabLayout to
 * the ViewPager and calls reload with empty text. Each change to the search text calls reload
 * again. reload stores the text in Model and sets a fresh adapter, so the pages are rebuilt with
 * the new filter, and then reselects the tab that was open before.
 */
package by.welveto.TamilEnglishHolyBible;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.tabs.TabLayout;

public class BookPagerFragment extends Fragment {
    ViewPager viewPager;
    int curTab = 0;
    TabLayout tabs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_pager, container, false);

        Model.getInstance().setCurPage("book");
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        // Without this, onCreateOptionsMenu is never called and the search field never appears.
        setHasOptionsMenu(true);

        viewPager = root.findViewById(R.id.view_pager);
        tabs = root.findViewById(R.id.tabs);
        // After this link, every setAdapter call repopulates the tabs from the adapter's page
        // titles.
        tabs.setupWithViewPager(viewPager);

        reload("");
        return root;
    }

    void reload(String searchText) {
        // The selected tab is read before the adapter is replaced, because replacing it
        // repopulates the tabs; on the first call no tab exists yet, so this is -1.
        curTab = tabs.getSelectedTabPosition();
        // This must come before setAdapter, because the new pages read the search text from Model
        // when their views are created.
        Model.getInstance().setTextSearchBook(searchText);
        // The child fragment manager is used because the pages are nested inside this fragment.
        BookPagerAdapter bookPagerAdapter = new BookPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(bookPagerAdapter);
        tabs.selectTab(tabs.getTabAt(curTab));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchViewMenuItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) searchViewMenuItem.getActionView();
        ImageView closeButton = mSearchView.findViewById(R.id.search_close_btn);

        ImageView v = mSearchView.findViewById(R.id.search_mag_icon);
        // Tints the search field's magnifier icon with bar_color.
        v.setColorFilter(getResources().getColor(R.color.bar_color), PorterDuff.Mode.SRC_IN);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Filters live on every keystroke; submitting adds nothing, and returning false leaves
            // the SearchView's default handling in place.
            public boolean onQueryTextChange(String newText) {
                reload(newText);
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
        }

        return super.onOptionsItemSelected(item);
    }
}
