/*
 * Acts as a routing screen: when its view is created it clears the settings screen from the
 * navigation back stack and forwards to the article list or the book screen, depending on whether
 * a chapter is selected.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.Model;

public class MainFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_article, container, false);

        ((MainActivity) getActivity()).navController.popBackStack(R.id.navigation_setting, true);

        // A selected chapter number of 0 or more opens the article list; a negative one means no
        // chapter is chosen.
        if (Model.getInstance().getSelChapterNum() >= 0)
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
        else
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_book);

        return root;
    }

}
