// Stand-in for the circular-progress-indicator library (its package is not available here): the
// progress share drawn as an arc from the top, clockwise, with a dot at its end.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private double maxProgress = 100;
    private double progress;
    private int progressColor = 0xFF3F51B5;
    private int dotColor = 0xFF3F51B5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        progress = currentProgress;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12, radius = size / 2 - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float sweep = (float) (360 * Math.min(progress / maxProgress, 1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(progressColor);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, sweep, false, paint);
        double end = Math.toRadians(sweep - 90);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
        canvas.drawCircle(cx + radius * (float) Math.cos(end), cy + radius * (float) Math.sin(end), stroke, paint);
    }
}
