/*
 * Keeps a clear icon in the right compound-drawable slot in step with focus and text: the text
 * watcher and the focus callback both call updateDelIcon, and a touch released over the icon
 * empties the field. The left, top and bottom drawables set elsewhere are passed back unchanged on
 * every update.
 */
package main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除图标的输入框：获得焦点且有内容时右侧显示图标，点击图标清空内容
 */
public class EditTextWithDel extends EditText {
    private Drawable mDelIcon;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables needs explicit bounds, so the icon is sized to one text line
        // square.
        int size = getLineHeight();
        mDelIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelIcon();
            }
        });
    }

    private void updateDelIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? mDelIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The reference check clears only while this field's own icon is shown;
        // getTotalPaddingRight spans the icon plus right padding, so that strip is the hit area.
        // The event still goes on to super.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mDelIcon
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
