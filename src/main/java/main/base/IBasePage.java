/*
 * Page contract: build a view from a layout, fill it, expose it and refresh it.
 */
package main.base;

import android.view.View;

interface IBasePage {
	/*
	 * 初始化界面
	 */
	public void initView(int resId);

	/*
	 * 初始化数据
	 */
	public void initData();
	
	/**
	 * 获得view
	 * **/
	public View getView();

	/*
	 * 刷新数据
	 */
	public void refreshData();
}
