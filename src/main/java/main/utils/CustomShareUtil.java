/*
 * Builds a share Intent from a text and a list of image files and opens the system chooser.
 * Existing files become URIs, and the number of URIs decides the action and the MIME type.
 */
package main.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares a text with its images through the system share sheet.
 */
public class CustomShareUtil {

    /**
     * @param title        chooser title, a default one when null
     * @param hasCertImage whether share.jpg is the certificate image (else the default image)
     */
    public void startToShare(Activity activity, String text, List<File> images, String title, boolean hasCertImage) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (images != null) {
            for (File file : images) {
                // Missing files are dropped without notice, so a list containing only missing
                // files shares the text alone.
                if (file.exists()) {
                    uris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(activity, OptionsUtils.getAuthority(), file)
                            : Uri.fromFile(file));
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // No image gives a plain-text share, one image gives ACTION_SEND with EXTRA_STREAM, and
        // two or more give ACTION_SEND_MULTIPLE with a list of URIs.
        if (uris.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
        } else if (uris.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // Lets the receiving app read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title == null ? "分享" : title));
    }
}
