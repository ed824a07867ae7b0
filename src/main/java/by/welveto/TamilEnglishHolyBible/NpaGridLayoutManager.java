/*
 * A GridLayoutManager that differs only in reporting no support for predictive item animations, so
 * RecyclerView skips predictive layout passes when the adapter changes; all three constructors
 * pass straight through.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

class NpaGridLayoutManager extends GridLayoutManager
{

    /**
     * Matches the signature RecyclerView uses when a layout manager is named in a layout's XML
     * attributes.
     */
    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NpaGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    public NpaGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout)
    {
        super(context, spanCount, orientation, reverseLayout);
    }

    // disables predictive item animations

    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        return false;
    }

}
