/*
 * ItemDecoration that puts mSpace pixels above every row except the first, so the gap falls only
 * between rows.
 */
package com.mellevex.app.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 行间距
 */
public class RecylerPaddingDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public RecylerPaddingDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and the -1 returned for a view no longer in the adapter both get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
