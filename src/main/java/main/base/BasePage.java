/*
 * Base for a page object that inflates its own view outside any fragment. It tracks paging state
 * and listens on the default EventBus for JsonEvent results delivered on the main thread.
 */
package main.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class BasePage implements IBasePage,View.OnClickListener {
	public View mView;
	public Context mContext;
	public int curPage=1;			// 当前所在页数，从1开始
	public boolean isRefresh=true;  // true表示刷新数据，反之更新数据
	public boolean hasData=false;		// 表示是否有数据
	
	public BasePage(Context mContext) {
		super();
		this.mContext = mContext;
		// Every page is tied to the bus from construction. unregister must be called when the page
		// is dropped, or the bus keeps a reference to it.
		EventBus.getDefault().register(this);
	}
	
	// 标志当前页面， 用于界面填充
	public static final int BUYSR_PAGE1=101;
	public static final int BUYSR_PAGE2=102;
	public static final int BUYSR_PAGE3=103;
	public  List<BasePage> pages=new ArrayList<BasePage>();

	@Override
	public void initView(int resId) {
		// Inflated with no parent, so the caller adds getView() to a container itself.
		mView=View.inflate(mContext, resId, null);
		ButterKnife.inject(this, mView);
	}

	@Override
	public void initData() {
	}

	@Override
	public View getView() {
		return mView;
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void onClick(View v) {
	}
	
	public void showLoadingDialog() {
		
	}
	public void hideLoadingDialog() {
		
	}
	
	
	@Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(JsonEvent event) {
		
    }
	
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}
	
	public void showMsg(String msg) {
		// Null or empty messages are skipped without a toast.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	} 
}
