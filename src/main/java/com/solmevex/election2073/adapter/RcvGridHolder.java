/*
 * Holds the label text and image of a grid cell, found by id once when the cell view is created,
 * so binding code can set them directly.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvGridHolder  extends RecyclerView.ViewHolder {

    public TextView name;
    public ImageView photo;
    public RcvGridHolder(View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.textView_imageName);
        photo = itemView.findViewById(R.id.imageView_imageHome);
    }
}
