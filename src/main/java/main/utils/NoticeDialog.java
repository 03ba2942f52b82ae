/*
 * Shows one notice in a dialog whose views are built in code rather than from a layout file.
 * Callers set the text through the chained addContent() and addTitle() calls and then show() it;
 * onCreate() reads mTitle and mContent when the dialog is first created, so both must be set
 * before showing. The view is a white, rounded RelativeLayout about 250 dp wide, holding an
 * optional title, the content below it, and a close button in the top right corner that dismisses
 * the dialog.
 */
package main.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.common.R;

import main.utils.utilslibary.util.SizeUtils;

/**
 * 描    述:  系统公告
 */

public class NoticeDialog extends Dialog {

    /**
     * Null unless addTitle() was called; null means no title view is added at all.
     */
    private String mTitle;
    /**
     * Kept separately so onCreate can build views with the same context the dialog was made with.
     */
    private Context mContext;
    private String mContent;

    public NoticeDialog(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    public NoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected NoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A minimum height of 250 dp keeps short notices from producing a thin strip.
        RelativeLayout rootView = new RelativeLayout(mContext);
        rootView.setMinimumHeight(SizeUtils.dp2px(250));
        setContentView(rootView);


        // Both TextViews are centred horizontally with a 40 dp top margin; the root width is set
        // to 250 dp before each view is built.
        FrameLayout.LayoutParams title_Params = new FrameLayout.LayoutParams(SizeUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(title_Params);
        TextView tv_title = new TextView(mContext);
        tv_title.setText(mTitle);
        RelativeLayout.LayoutParams title_layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title_layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title_layoutParams.setMargins(0, SizeUtils.dp2px(40), 0, 0);
        tv_title.setLayoutParams(title_layoutParams);
        tv_title.setTextSize(SizeUtils.dp2px(5));

        FrameLayout.LayoutParams Params = new FrameLayout.LayoutParams(SizeUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(Params);
        TextView textView = new TextView(mContext);
        textView.setText(mContent);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, SizeUtils.dp2px(40), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(SizeUtils.dp2px(5));
        // The title needs a generated ID only so the content's BELOW rule can point at it; without
        // a title the content sits at the top, below the margin.
        if (mTitle != null) { // 标题在上，内容排在标题下面
            tv_title.setId(View.generateViewId());
            rootView.addView(tv_title);
            layoutParams.addRule(RelativeLayout.BELOW, tv_title.getId());
        }
        rootView.addView(textView);




        // 设置背景框和圆角
        int roundRadius = SizeUtils.dp2px(5); // 圆角半径
        // The white fill and 5 dp corner radius are drawn by the GradientDrawable set as the root
        // background, inside which the 15 dp padding applies.
        int fillColor = Color.parseColor("#FFFFFF");//内部填充颜色
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);

        rootView.setBackground(gd);
        rootView.setPadding(SizeUtils.dp2px(15),SizeUtils.dp2px(15),SizeUtils.dp2px(15),SizeUtils.dp2px(15));


        // A TextView serves as the close button; its look comes entirely from the close_x
        // drawable, and it is added last so it sits over the text.
        TextView close = new TextView(mContext);
        close.setBackgroundResource(R.drawable.close_x);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); //设置控件的显示位置
        close.setLayoutParams(closeParams);
        rootView.addView(close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Returns the dialog so calls can be chained, as in new
     * NoticeDialog(...).addContent(text).show().
     */
    public NoticeDialog addContent(String Content) {
        mContent = Content;
        return this;
    }


    /**
     * Same chaining as addContent; must be called before show(), since onCreate decides then
     * whether a title view exists.
     */
    public NoticeDialog addTitle(String Title) {
        mTitle = Title;
        return this;
    }


}
