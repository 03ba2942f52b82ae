/*
 * A subclass with only the layout constructor, so it behaves exactly like EditTextWithDel.
 */
package main.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带删除图标的输入框（与 EditTextWithDel 相同）
 */
public class EditTextWithDelAndClear extends EditTextWithDel {

    public EditTextWithDelAndClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
