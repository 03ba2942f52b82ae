package main.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.test.common.R;

/**
 * 图片加载工具类(Glide)
 */
public class ImageLoaderUtil {

    /**
     * 加载图片,并显示在ImageView中
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImage(Context context,String url,ImageView imageView) {
        Glide.with(context)  // 上下文对象
                .load(url)//加载的地址
                .error(R.drawable.banner)//加载错误时显示图片
                .into(imageView);//显示加载图片的ImageView
    }
}
