package com.openxu.cview.chart.bean;

/**
 * Stand-in for openxu's ChartLable: a text drawn in a chart, its size in pixels and its colour.
 */
public class ChartLable {

    private final String text;
    private final int textSize;
    private final int textColor;

    public ChartLable(String text, int textSize, int textColor) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
