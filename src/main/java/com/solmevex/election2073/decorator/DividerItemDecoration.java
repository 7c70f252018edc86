package com.solmevex.election2073.decorator;

import android.content.Context;

/**
 * Draws the theme's list divider after each row (VERTICAL) or each column (HORIZONTAL);
 * RecyclerView's own divider decoration does the work.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
