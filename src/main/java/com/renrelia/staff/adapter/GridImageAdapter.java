/*
 * Feeds a RecyclerView grid from a list of LocalMedia. getItemCount adds one slot past the list
 * while it holds fewer than selectMax entries, and onBindViewHolder treats the position equal to
 * the list size as that slot. Picture cells load each entry's path through Glide and report taps
 * to the optional item listener. The extra slot shows a fixed drawable and calls the listener
 * given to the constructor. setList and setSelectMax only replace fields, so the caller must
 * notify the adapter for the grid to redraw.
 */
package com.renrelia.staff.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrelia.staff.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen pictures and, while there are fewer than the maximum, an add cell after them.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * The listener given to the constructor must not be null, because the add slot calls it
     * without a check.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * setList stores the caller's list by reference, so later changes to that list appear here
     * once the adapter is notified.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * While list.size() is below this cap, the grid shows one extra add slot.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three pictures give four cells, the last being the add slot.
        // Nine pictures give nine cells and no add slot. A list longer than selectMax returns its
        // own size.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (position == list.size()) {
            // Cancels any Glide load still pending on this recycled view, so a late picture cannot
            // replace the add icon.
            Glide.with(holder.image).clear(holder.image);
            holder.image.setImageResource(R.mipmap.ic_add_image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
        } else {
            Glide.with(holder.image).load(list.get(position).getPath()).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at tap time rather than at bind time, so it stays
                        // correct after items move. It can be RecyclerView.NO_POSITION while the
                        // holder is being removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image);
        }
    }
}
