/*
 * Callback for taps and long presses on a list item, given the parent, the item view and its
 * position.
 */
package com.brivotra.xrecyclerview.rcvadapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, int position);

    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
