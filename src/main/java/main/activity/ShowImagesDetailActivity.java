/*
 * Full-screen image viewer with save-to-gallery. The launching intent supplies a string array
 * "urls", a starting index "ID" and an "isCheckPortrait" flag that hides the page counter.
 * initViews reads the flag, init fetches the views and extras, and event builds one zoomable
 * PhotoView per url, hands that list to MyPageAdapter, jumps to the start page and keeps the
 * "n/total" counter updated. Tapping the save area dims the window and opens a popup whose button
 * downloads the current page's url through VolleyUtils, with this activity as listener. onResponse
 * then writes the bitmap with saveImageToGallery.
 */
package main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.test.common.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import main.base.BaseActivity;
import main.products.zoom.PhotoView;
import main.products.zoom.ViewPagerFixed;
import main.utils.Res;
import main.utils.VolleyUtils;
import main.utils.utilslibary.util.LogUtils;

/**
 * 大图浏览
 */
public class ShowImagesDetailActivity extends BaseActivity implements VolleyUtils.OnDownBitMapCompletedListener {
    private static final String TAG = "ShowImagesDetailActivity";

    private ViewPagerFixed viewPagerFixed;
    private TextView img_number;
    private String[] urls;
    private int currentPosition;
    private ArrayList<View> listViews = null;
    private PhotoView img;
    private MyPageAdapter adapter;
    private ShowImagesDetailActivity self;
    private boolean isCheckPortrait;
    private PopupWindow pop;
    private LinearLayout mLlSaveImg;

    @Override
    protected int contentView() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        // The flag must be read before init, because init uses it to hide the counter.
        isCheckPortrait = getIntent().getBooleanExtra("isCheckPortrait", false);
        // init must run before event, because event reads urls, viewPagerFixed and mLlSaveImg,
        // which init assigns.
        init();
        event();
    }

    private void event() {
        viewPagerFixed.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting page index 2 of 5 urls shows "3/5".
                img_number.setText((position + 1) + "/" + urls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One page view per url, in url order, so the pager's current item indexes back into urls
        // when saving.
        for (int i = 0; i < urls.length; i++) {
            initListViews(urls[i]);
        }
        adapter = new MyPageAdapter(listViews);
        viewPagerFixed.setAdapter(adapter);
        try {
            // The margin dimension is looked up by name through Res; any failure is only logged
            // and the pager keeps its default margin.
            viewPagerFixed.setPageMargin(getResources().getDimensionPixelOffset(Res.getDimenID("ui_10_dip")));
        } catch (Exception e) {
            LogUtils.d("info", "异常:" + e.toString());
        }
        // Starts on the page given by the "ID" extra, default 0; init has already set the counter
        // text for it.
        viewPagerFixed.setCurrentItem(currentPosition);

        mLlSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(view);
                // Dims the whole activity window while the popup is shown; the popup's dismiss
                // listener restores full opacity.
                setBackgroundAlpha(0.8f);
            }
        });
    }

    private void init() {
        mLlSaveImg = (LinearLayout) findViewById(R.id.ll_saveImg);
        currentPosition = getIntent().getIntExtra("ID", 0);
        // urls.length is read just below, so the intent must carry the "urls" array.
        urls = getIntent().getStringArrayExtra("urls");
        viewPagerFixed = (ViewPagerFixed) findViewById(R.id.viewPager);

        img_number = (TextView) findViewById(R.id.imageDetail_index_tv);
        if (isCheckPortrait) {
            img_number.setVisibility(View.GONE);
        }
        // Example: ID 0 with three urls shows "1/3".
        img_number.setText((currentPosition + 1) + "/" + urls.length);
    }

    private void initListViews(String url) {
        // Created lazily on the first url; with an empty urls array it stays null and the adapter
        // reports zero pages.
        if (listViews == null)
            listViews = new ArrayList<View>();
        img = new PhotoView(this);// 构造PhotoView对象
        img.setBackgroundColor(Color.BLACK);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        try {
            // Glide loads asynchronously, so the view is added to the list at once and shows the
            // image when it arrives.
            Glide.with(this).load(url)
                    .into(img);

            listViews.add(img);
        }catch(Exception e){
            LogUtils.e(TAG,e.getMessage());
        }

    }

    /**
     * Serves a fixed list of prebuilt page views: instantiateItem attaches the view for a position
     * to the pager and returns the view itself as the page key, destroyItem detaches it, and
     * isViewFromObject matches by identity.
     */
    class MyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews;
        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            // The size is cached here, so later changes to the list are only seen after
            // setListViews.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        @Override
        public void finishUpdate(View container) {
        }


        @Override
        public Object instantiateItem(View container, int position) {
            // Index 0 puts the page beneath the pager's existing children; any exception from
            // addView is ignored and the view is still returned as the page key.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            // For every position below size, position % size is the position itself.
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Callback for the download started from the popup; a null bitmap is ignored without any
     * message.
     */
    @Override
    public void onResponse(String url, int id, Bitmap bitmap) {
        if (bitmap != null) {
            saveImageToGallery(self, bitmap);
        }
    }

    @Override
    public void onFailure(String url, int id, String message) {
        Toast.makeText(self, "下载失败", Toast.LENGTH_SHORT).show();
    }

    // 保存图片至本地相册
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // Writes the bitmap as a JPEG at quality 100 into an "img" folder at the external storage
        // root, named by the current time in milliseconds, then adds it to MediaStore and
        // broadcasts a media scan for it.
        if (bmp == null) {
            VolleyUtils.showFailedResult(context, "保存出错了...", Toast.LENGTH_SHORT);
        } else {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory() + "/img");
            if (!appDir.exists()) {
                // mkdir creates only the last path element and its result is not checked; a
                // missing folder then shows up as the FileNotFoundException below.
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                // Any failure while writing shows the same toast and returns before the gallery
                // steps, so nothing is registered for the file.
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            } catch (IOException e) {
                Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            } catch (Exception e) {
                Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            }
            // 通知图库更新
            try {
                // Adds the file to the MediaStore images table with the file name as title; a
                // failure is only printed and the scan broadcast still runs.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);

            Toast.makeText(context, "图片已保存至" + file.getAbsolutePath(),
                    Toast.LENGTH_SHORT).show();

        }
    }

    private void showPop(View view) {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_save_image, null);
        // The fourth argument makes the popup focusable, sized to wrap its content.
        pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，
                // 这样点击外部区域无法dismiss
            }
        });
        // The background drawable is what lets a focusable popup close on touches outside it.
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circle_white));

        TextView chat_pop_tv_save = (TextView) contentView.findViewById(R.id.chat_pop_tv_editor);
        chat_pop_tv_save.setText(getString(R.string.save));
        chat_pop_tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first also restores the window alpha through the dismiss listener;
                // the download result arrives in onResponse or onFailure.
                pop.dismiss();
                VolleyUtils.downBitMap(self, urls[viewPagerFixed.getCurrentItem()], 0, self);
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        // Centered over the activity's root layout.
        pop.showAtLocation((View) findViewById(R.id.ll_imgDetail), Gravity.CENTER, 0, 0);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0.0 to 1.0 and applies to the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
