package com.brivotra.xrecyclerview;

interface BaseRefreshHeader {
    // 下拉刷新状态
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_DONE = 3;
    static final int STATE_REFRESHING = 2;

    /**
     * 执行刷新
     *
     * @return true， 执行刷新
     */
    boolean releaseAction();

    /**
     * 刷新完成
     */
    void refreshComplete();

    /**
     * 滑动距离， 手指移动距离
     *
     * @param delta 滑动距离
     */
    void onMove(float delta);
}
