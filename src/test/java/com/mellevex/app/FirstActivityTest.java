package com.mellevex.app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void opensWithBothLoadingDialogs() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.isShowing());
            collect(dialog.getWindow().getDecorView(), texts);
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(texts.toString(), texts.contains("123") && texts.contains("---"));
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
