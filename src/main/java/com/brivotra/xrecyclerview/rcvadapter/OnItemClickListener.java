package com.brivotra.xrecyclerview.rcvadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * T is unused here. Both methods receive only the parent, view and position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, int position);

    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
