/*
 * Shows a dropdown list of string options under an anchor view, dims the host activity window
 * while it is open, and reports the option the user picks. The popup's layout and window are built
 * once per instance and reused, while the adapter, the item click handler and the dismiss handler
 * are set again on each show. Picking an item closes the popup, copies its text into the anchor
 * when the anchor is a TextView, restores full window brightness, and then calls the registered
 * listener.
 */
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
            // Inflated with no parent and cached, so the same view tree, and the ListView found in
            // it, serves every later call.
            mOptionsPopView = context.getLayoutInflater().inflate(R.layout.pupop_window_order_options, null);
        }

        //仅仅设置popupWindow一次，宽为屏幕的3/4，高为屏幕的1/3
        if (mOptionsPop == null) {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();
            // The size comes from the first activity's screen and later calls keep it: a 1080 by
            // 1920 pixel screen gives a popup of 810 by 640.
            mOptionsPop = new PopupWindow(mOptionsPopView, dm.widthPixels * 3 / 4, dm.heightPixels / 3);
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

                // The listener is optional; without one, a pick only sets the anchor text and
                // closes the popup.
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onAdapterClick(data.get(position), optionCode);
                }
            }
        });

        mOptionsPop.setAnimationStyle(R.style.popWindow_animation_in2out);

        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it,
        // which runs the dismiss listener set below and restores the background.
        mOptionsPop.setFocusable(true);
        mOptionsPop.setOutsideTouchable(true);
        mOptionsPop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_square_gray));
        mOptionsPop.showAsDropDown(itemView);

        //弹出时背景变暗
        setBackgroundAlpha(0.8f, context);

        mOptionsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //pop隐藏的时候背景全亮
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);

            }
        });
    }


    //修改背景
    public void setBackgroundAlpha(float bgAlpha, Activity context) {
        // Alpha applies to the whole activity window: 0.8 while the popup shows and 1 to restore
        // it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public interface OnAdapterItemClickListener {
        void onAdapterClick(String s, int opitonCode);
    }


    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

}
