/*
 * Row holder for BaseAdapter that caches child views by id in a SparseArray, so findViewById runs
 * once per id per row, and offers a chainable setText.
 */
package com.mellevex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * BaseAdapter 的行缓存
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that found nothing is stored as null, so the next call for that id searches
        // again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
