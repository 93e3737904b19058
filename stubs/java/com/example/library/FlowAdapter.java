package com.example.library;

import android.view.View;

import java.util.List;

/**
 * Stand-in for AutoFlowLayout's FlowAdapter: one view for each item of the list.
 */
public abstract class FlowAdapter<T> {

    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public abstract View getView(int position);
}
