/*
 * Binds a list of GridItemObject to grid tiles: each tile inflates recycler_row_grid and gets the
 * caption and image resource of the item at its adapter position.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.GridItemObject;

import java.util.List;

/**
 * Shows each GridItemObject as a recycler_row_grid tile: its image above its caption.
 */
public class RcvGridAdapter extends RecyclerView.Adapter<RcvGridHolder> {

    /**
     * The list is held by reference and getItemCount reads its current size, so the adapter must
     * be notified when the list changes.
     */
    private List<GridItemObject> itemList;

    public RcvGridAdapter(Context context, List<GridItemObject> itemList) {
        this.itemList = itemList;
    }

    @Override
    public RcvGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row_grid, parent, false);
        return new RcvGridHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvGridHolder holder, int position) {
        holder.name.setText(itemList.get(position).getName());
        holder.photo.setImageResource(itemList.get(position).getPhoto());
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
