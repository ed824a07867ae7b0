// Stand-in for the Google Mobile Ads SDK (not available here; no network): a banner view that draws
// nothing until loadAd, then a plain placeholder marked "Ad" so an unpaid user sees where the ad is.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean loaded;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        invalidate();
    }

    public void destroy() {
        loaded = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) return;
        paint.setColor(0xFFFFE082);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF5D4037);
        paint.setTextSize(getHeight() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}
