package main.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.common.R;

import java.util.List;

import main.adapter.CommonAdapter;
import main.adapter.ViewHolder;

/**
 * Reuses one inflated view and one PopupWindow for every call; only the list contents, the anchor
 * and the click target change between calls.
 */
public class PopupUtil {
    private View mOptionsPopView;
    private PopupWindow mOptionsPop;

    OnAdapterItemClickListener onAdapterItemClickListener;


    /**
     * @param context    上下文
     * @param itemView   条目的view
     * @param optionCode 该数据的选项编码，点击回调时原样返回
     * @param data       数据源的内容
     */
    public void showOptionsPopupWindow(final Activity context, final View itemView, final int optionCode, final List<String> data) {

        //仅仅加载一次布局
        if (mOptionsPopView == null) {
            // Inflated with the first Activity passed; later calls reuse this view even when they
            // pass another Activity.
            mOptionsPopView = context.getLayoutInflater().inflate(R.layout.pupop_window_order_options, null);
        }

        //仅仅设置popupWindow一次，宽为屏幕的3/4，高为屏幕的1/3
        if (mOptionsPop == null) {
            DisplayMetrics dm2 = context.getResources()
                    .getDisplayMetrics();
            // The size is fixed at the first call and kept afterwards, e.g. a 1080x1920 screen
            // gives 810x640 px.
            mOptionsPop = new PopupWindow(mOptionsPopView, dm2.widthPixels * 3 / 4, dm2.heightPixels / 3);
        }

        //获取展示的ListView
        ListView options_lv = mOptionsPopView.findViewById(R.id.order_options_lv);
        //适配完毕展示数据
        CommonAdapter mOptionsAdapter = new CommonAdapter<String>(context, data, R.layout.adapter_order_options) {
            @Override
            public void convert(ViewHolder helper, String item) {
                TextView textView = helper.getView(R.id.item_order_options_tv);
                textView.setText(item);
            }
        };

        options_lv.setAdapter(mOptionsAdapter);

        // Replaced on each call, so position indexes this call's data and the result goes to this
        // call's itemView and optionCode.
        options_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                //隐藏
                mOptionsPop.dismiss();
                //设置条目的文字
                if (itemView instanceof TextView) {
                    ((TextView) itemView).setText(data.get(position));
                }

                //恢复背景
                setBackgroundAlpha(1f, context);

                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onAdapterClick(data.get(position), optionCode);
                }
            }
        });

        mOptionsPop.setAnimationStyle(R.style.popWindow_animation_in2out);

        mOptionsPop.setFocusable(true);
        mOptionsPop.setOutsideTouchable(true);
        // Focusable plus outside touchable let Back or a touch outside close the popup, which runs
        // the dismiss listener below.
        mOptionsPop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_square_gray));
        mOptionsPop.showAsDropDown(itemView);

        //弹出时背景变暗
        setBackgroundAlpha(0.8f, context);

        // Restores full brightness however the popup closes; after an item click the alpha is just
        // set to 1 twice.
        mOptionsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //pop隐藏的时候背景全亮
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);

            }
        });
    }


    //修改背景
    public void setBackgroundAlpha(float a, Activity context) {
        // a is the whole window's alpha from 0 to 1: 0.8 dims the screen behind the popup, 1
        // restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = a;
        context.getWindow().setAttributes(lp);
    }

    public interface OnAdapterItemClickListener {
        void onAdapterClick(String s, int opitonCode);
    }


    /**
     * Only one listener is kept; passing null stops the callback.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

}
