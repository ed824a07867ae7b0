/*
 * An EditText that keeps bold, italic and underline spans over the latest non-empty selection,
 * driven by three flags that callers set. Every selection change strips the spans; a non-empty
 * selection also records its bounds and reapplies the enabled styles. setFormatSelect2 restyles
 * the stored range after a flag change, and setFormatUnselect only strips. Each style uses one
 * shared span object, so it covers at most one range at a time.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NoImeEditText extends AppCompatEditText
{

    @Override
    public boolean onCheckIsTextEditor()
    {
        // Calls hideKeyboard before reporting the default editor status to the framework.
        hideKeyboard();
        return super.onCheckIsTextEditor();
    }

    StyleSpan styleSpanN = new StyleSpan(Typeface.NORMAL);
    /**
     * Setting a span object that is already attached moves it instead of adding a copy, so a
     * single removeSpan clears each style.
     */
    StyleSpan styleSpanB = new StyleSpan(Typeface.BOLD);
    StyleSpan styleSpanI = new StyleSpan(Typeface.ITALIC);
    UnderlineSpan styleSpanU = new UnderlineSpan();

    /**
     * Bounds of the last non-empty selection. A collapsed cursor leaves them unchanged, so the
     * range can still be restyled later.
     */
    int selStart = 0;
    int selEnd = 0;

    /**
     * Style flags that callers toggle; they decide which spans the format methods attach.
     */
    boolean bold = false;
    boolean italic = false;
    boolean under = false;

    public NoImeEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void onSelectionChanged(int selStart, int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);

        // Strips the styles on every change, including a collapse to a plain cursor.
        getText().removeSpan(styleSpanB);
        getText().removeSpan(styleSpanI);
        getText().removeSpan(styleSpanU);

        // For example, selecting characters 3 to 8 with bold on bolds the range [3, 8).
        // INCLUSIVE_EXCLUSIVE extends the style to text typed at its start but not at its end.
        if (selStart != selEnd)
        {
            this.selStart = selStart;
            this.selEnd = selEnd;

            setFormatSelect1();
        }
    }

    public void setFormatSelect1()
    {
        try
        {
            // The try catches setSpan failures, such as stored bounds that now lie past the end of
            // text that has shrunk.
            if (bold) getText().setSpan(styleSpanB, selStart, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (italic) getText().setSpan(styleSpanI, selStart, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (under) getText().setSpan(styleSpanU, selStart, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setFormatSelect1 it strips first, so turning a flag off removes that style from the
     * stored range.
     */
    public void setFormatSelect2()
    {
        try
        {
            getText().removeSpan(styleSpanB);
            getText().removeSpan(styleSpanI);
            getText().removeSpan(styleSpanU);

            if (bold) getText().setSpan(styleSpanB, selStart, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (italic) getText().setSpan(styleSpanI, selStart, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (under) getText().setSpan(styleSpanU, selStart, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void setFormatUnselect()
    {
System.out.println("1setFormatUnselect----------------------");

        try
        {
            getText().removeSpan(styleSpanB);
            getText().removeSpan(styleSpanI);
            getText().removeSpan(styleSpanU);

System.out.println("2setFormatUnselect----------------------");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    private void hideKeyboard()
    {
    }

}
