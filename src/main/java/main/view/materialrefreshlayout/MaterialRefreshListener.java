/*
 * Receives the layout on which a pull passed the refresh threshold.
 */
package main.view.materialrefreshlayout;

/**
 * 下拉刷新回调
 */
public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
