/*
 * Base for support-library fragments. It keeps the host activity and its resources, inflates the
 * layout once and reuses it when the view is recreated, and runs subclass hooks in a fixed order.
 * On first view creation the order is getChildView, ButterKnife injection, initData, initListener
 * and viewInit. initViews follows in onViewCreated, and once the activity is created getDatas gets
 * the arguments, then initEvents and loadDatas run. The launch and toast helpers rely on mContext,
 * which is set only in onAttach.
 */
package main.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import main.products.web_gems.gemsutils.FragmentOptionsUtil;
import main.utils.AppUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	/** 上下文 */
	public Activity mContext;
	/** 根View */
	protected View rootView;
	/** 资源库 */
	public Resources mResources;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mContext is replaced on every attach, but mResources is taken only from the first
		// activity and kept afterwards.
		mContext = activity;
		
		if (mResources == null) {
			mContext = activity;
			mResources = activity.getResources();
		}
		
		AppUtils.setStatusBar(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached rootView outlives onDestroyView, so the inflate-and-init hooks run only once
		// per fragment instance.
		if (rootView == null) {
			
			rootView = getChildView(inflater, container);
			ButterKnife.inject(this,rootView);
			
			initData();
			initListener();
			viewInit();
		} else {
			// A View can have only one parent, so a reused rootView still attached to its old
			// container must be removed, or adding it again throws IllegalStateException.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	protected void initData(){};
	protected void viewInit(){};
	protected void initListener(){};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// 初始化各种View
		initViews(view);
	}
	protected void initEvents(){};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 获取传递过来的参数
		getDatas(getArguments());
		// 加载或者绑定数据
		initEvents();
		loadDatas();
	}
	
	protected void getDatas(Bundle arguments) {};
	protected void initViews(View view) {
		
	}
	protected void loadDatas() {};
	/** 初始化布局*/
	protected abstract View getChildView(LayoutInflater inflater, ViewGroup container);
	

	@Override
	public void onClick(View view) {
	}

	protected void ToastMsg() {
	}

	protected void resetOptions(FragmentOptionsUtil fragmentOptionsUtil, int type,LinearLayout[] options_lls) {
			fragmentOptionsUtil.clearAllSelected(type, options_lls);
	}

	protected void ToastMsg(Context app, String msg) {
		// Concatenating with an empty string turns a null message into the text "null" instead of
		// failing.
		Toast.makeText(app, ""+msg, Toast.LENGTH_SHORT).show();
	}

	
	public void startActivityClearTop(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
	public void startActivityNewTask(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        // CLEAR_TASK with NEW_TASK clears the task the target would start in before launching, so
        // the target becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
	
	public  void startActivity(Class<?> cls, boolean isExit) {
		startActivity(cls, isExit, null);
	}
	
	public  void startActivity(Class<?> cls, boolean isExit, Bundle bundle) {
		// A request code of -1 makes startActivityForResult behave like a plain launch, with no
		// result returned to onActivityResult.
		startActivity(cls, isExit, bundle, -1);
	}
	
	public  void startActivity(Class<?> cls, boolean isExit, int requestCode) {
		startActivity(cls, isExit, null, requestCode);
	}
	
	public  void startActivity(Class<?> cls, boolean isExit, Bundle bundle,int requestCode) {
		Intent intent = new Intent(mContext, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
		// The host activity is finished after the launch call, so with isExit the current screen
		// closes behind the new one.
		if (isExit) {
			mContext.finish();
		}
	}
	
	public Bundle getBundle() {
		return new Bundle();
	}
	
	public void showToast(String str){
		// Uses the application context, unlike showMsg, and passes str through unchanged.
		Toast.makeText(mContext.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
	}
	

	public String getResourceStr(int id) {
		return mResources.getString(id);
	}

	public String getResourceStr(int id, String remind) {
		return mResources.getString(id, remind);
	}

	public String getResourceStr(int id, int arg) {
		return mResources.getString(id, arg);
	}
	
	public void showMsg(String msg) {
		Toast.makeText(mContext, ""+msg, Toast.LENGTH_SHORT).show();
	}
    
    @Override
	public void onResume() {
		super.onResume();
	}
    
    @Override
	public void onPause() {
		super.onPause();
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
}
