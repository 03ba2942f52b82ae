/*
 * Drives the image viewer that a web page opens through its showImages bridge call, and checks its
 * save path end to end. Each test opens a WebActivity through Page, calls the bridge on its
 * WebView, and follows the started Intent into ShowImagesDetailActivity. It then reads the pager
 * and the position label, and taps through the save popup. A successful save is traced from the
 * image GET on the server to the file under external storage, the MediaStore insert and the
 * media-scanner broadcast. A failed download must end in a toast with no broadcast.
 */
package main.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.mellevex.app.R;
import com.mellevex.app.ShopRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import main.products.zoom.PhotoView;
import main.utils.webviewutils.Page;

import static main.utils.webviewutils.Page.BASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A page's showImages: the image viewer and its save (J28). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowImagesDetailActivityTest.FileImages.class)
public class ShowImagesDetailActivityTest {

    /**
     * Robolectric's legacy graphics (native graphics has no Linux Arm build) lack an ImageDecoder for files, which
     * MediaStore's insertImage(path) uses: this decodes the file with BitmapFactory and goes on as the platform does.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FileImages {
        /**
         * Replaces only the overload whose second parameter is a file path. The file is decoded to
         * a Bitmap and handed to the Bitmap overload, whose return value is passed straight back.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            // This call does not recurse into the shadow, because the Bitmap overload is a
            // different signature from the one implemented here.
            return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(imagePath), name, description);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Empties the server's request log so each test sees only its own traffic.
        ShopRun.server().clear();
    }

    @After
    public void tearDown() {
        // Ends the lifecycle of every screen Page opened during the test and empties its list, so
        // no screen carries into the next test.
        Page.closeAll();
    }

    /** The image URLs the stand-in names at team/getimages (and serves). */
    private static String[] servedImages() throws Exception {
        // Asks the server's team/getimages endpoint for its image list; the call must succeed, or
        // getInputStream throws and the test fails.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "team/getimages").openConnection();
        // Enabling output makes HttpURLConnection send a request body, which turns the default GET
        // into a POST carrying the empty JSON object.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // reply body as one token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The images field is a single string of URLs joined by '|', not a JSON array, so it
            // is split here; the first test expects exactly two entries.
            return new JsonParser().parse(body).getAsJsonObject().get("images").getAsString().split("\\|");
        }
    }

    /** A page on a web screen calls showImages; the viewer opens with the Intent it starts. */
    private ShowImagesDetailActivity show(String json) throws Throwable {
        // A WebActivity has to be open first, because Page.call finds the bridge on that screen's
        // WebView, and the viewer only starts from the Intent the bridge fires.
        WebActivity web = Page.web(BASE + "Team/Ring?team=1");
        Page.call(Page.view(web), "showImages", json);
        Intent intent = Page.next(web);
        Page.assertOpens(ShowImagesDetailActivity.class, intent);
        return Page.open(ShowImagesDetailActivity.class, intent);
    }

    /**
     * Reads the viewer's position label, shown as 1-based position over total; for example, index
     * 1 of two images reads 2/2.
     */
    private static String counter(ShowImagesDetailActivity s) {
        return ((TextView) s.findViewById(R.id.imageDetail_index_tv)).getText().toString();
    }

    /**
     * Saving takes two taps: the save row opens a popup, whose text button must read 保存图片 before
     * it is clicked. The popup is taken as the application's latest PopupWindow, so no other popup
     * may open in between.
     */
    private static void save(ShowImagesDetailActivity s) {
        s.findViewById(R.id.ll_saveImg).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView button = (TextView) popup.getContentView().findViewById(R.id.chat_pop_tv_editor);
        assertEquals("保存图片", button.getText().toString());
        button.performClick();
    }

    @Test
    public void showImagesPagesZoomableImagesAndSavesTheShownOne() throws Throwable {
        String[] images = servedImages();
        assertEquals(2, images.length);
        // The page asks for index 1, so the pager must open on the second image. Moving to item 0
        // later makes images[0] the one shown and saved.
        ShowImagesDetailActivity s = show("{\"images\":[\"" + images[0] + "\",\"" + images[1] + "\"],\"index\":1}");
        ViewPager pager = (ViewPager) s.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", counter(s));
        // The first page the pager holds is a PhotoView, which makes the image zoomable.
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
        pager.setCurrentItem(0);
        assertEquals("1/2", counter(s));

        // Clearing again drops any requests made while the viewer loaded its pages, so the GET
        // checked below comes from the save itself.
        ShopRun.server().clear();
        save(s);
        // The save completes asynchronously, so the test polls until the toast reports success.
        // The toast text ends with the saved file's path, which is parsed below.
        ShopRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        // Only the URL path is compared, since each recorded request holds the method and the
        // path.
        String shown = new URL(images[0]).getPath();
        assertTrue(ShopRun.server().requests().stream().anyMatch(r -> r[0].equals("GET") && r[1].equals(shown)));
        // Stripping the fixed toast prefix leaves the file path. The file must sit directly in an
        // img folder under external storage.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "img"), saved.getParentFile());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // 0xFF 0xD8 opens every JPEG stream, so the saved bytes are JPEG-encoded.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The first insert recorded on the content resolver must be the gallery entry named after
        // the saved file. That insert comes through the FileImages shadow above.
        ShadowContentResolver.InsertStatement entry = Shadows.shadowOf(s.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.getUri());
        assertEquals(saved.getName(), entry.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The first broadcast asks the media scanner to index exactly the saved file's URI.
        Intent scan = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void failedImageDownloadToasts() throws Throwable {
        // A single-image list whose address the test expects to fail to download, so the label
        // reads 1/1 and saving goes down the failure branch.
        ShowImagesDetailActivity s = show("{\"images\":[\"" + BASE + "ico/gone.png\"],\"index\":0}");
        assertEquals("1/1", counter(s));
        save(s);
        ShopRun.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed download no broadcast has been sent, so no media scan was requested.
        assertEquals(0, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
