package com.openxu.cview.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.openxu.cview.chart.bean.ChartLable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for openxu's ProgressPieChart, a library no registry serves: draws progress out of total as a ring in the
 * progress colour over a grey track, with the labels stacked in the middle. The labels are also its content
 * description, so screen readers and tests read what it shows.
 */
public class ProgressPieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int proColor = Color.BLUE;
    private float total;
    private float progress;
    private List<ChartLable> lables = new ArrayList<>();

    public ProgressPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDebug(boolean debug) {
    }

    public void setLoading(boolean loading) {
    }

    public void setProColor(int proColor) {
        this.proColor = proColor;
    }

    public void setData(float total, float progress, List<ChartLable> lables) {
        this.total = total;
        this.progress = progress;
        this.lables = lables;
        StringBuilder text = new StringBuilder();
        for (ChartLable lable : lables) {
            text.append(text.length() == 0 ? "" : " ").append(lable.getText());
        }
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(proColor);
        canvas.drawArc(oval, -90, total > 0 ? 360 * progress / total : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = getHeight() / 2f;
        for (ChartLable lable : lables) {
            paint.setTextSize(lable.getTextSize());
            paint.setColor(lable.getTextColor());
            canvas.drawText(lable.getText(), getWidth() / 2f, y + lable.getTextSize() / 3f, paint);
            y += lable.getTextSize();
        }
    }
}
