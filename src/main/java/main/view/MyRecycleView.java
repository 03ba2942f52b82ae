/*
 * The null check keeps a LayoutManager the superclass constructor already set from the layout's
 * layoutManager attribute; only when none is set is the 4-column grid installed.
 */
package main.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView 默认使用 4 列网格（选项列表），调用者或布局可另设 LayoutManager
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new GridLayoutManager(context, 4));
        }
    }
}
