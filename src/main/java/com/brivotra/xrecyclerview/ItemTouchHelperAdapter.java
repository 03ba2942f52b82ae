package com.brivotra.xrecyclerview;

/**
 * RecyclerView多条目滑动接口， 在你的adapter实现它
 */

public interface ItemTouchHelperAdapter {
    /**
     * 条目可上下移动
     *
     * @param fromPosition 起始位置
     * @param toPosition   结束位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 条目可被横向滑动解除
     *
     * @param position 条目位置
     */
    void onItemDismiss(int position);
}
