// A small stand-in for the OkGo library (com.lzy.okgo): a callback saving the response to dir/name.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread while the file is written, at most every 100 ms and once at the end. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        // Both the folder and the name must be given, since a null name makes the File constructor
        // throw; the library instead falls back to a default download folder and takes a name from
        // the response.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        File tmp = new File(dir, destFileName + ".tmp");
        long total = response.body().contentLength();
        long current = 0;
        long last = 0;
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100) {
                    last = now;
                    postProgress(total, current);
                }
            }
            out.close();
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp + " to " + file);
            }
            postProgress(total, current);
            return file;
        } catch (IOException e) {
            out.close();
            tmp.delete();
            throw e;
        }
    }

    private void postProgress(long total, long current) {
        final Progress progress = new Progress();
        progress.totalSize = total;
        progress.currentSize = current;
        handler.post(() -> downloadProgress(progress));
    }
}
