/*
 * Stores app files under a "SuperContact" folder, on external storage when it is mounted and in
 * the app cache directory otherwise. createLocalFile makes that folder and returns a path inside
 * it. bitmapToFile writes a PNG there and asks the media scanner to index it. downloadVideo hands
 * back an existing file of the same name, or streams the HTTP body through writeFileSDCard and
 * delivers the result to the RxSingleObserver. bitmapToFile reports a null bitmap or a failed
 * write by returning null.
 */
package com.tech.supercontacts.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileUtils {
    /**
     * 判断SDCard是否存在
     *
     * @return
     */
    public static boolean isExistSDCard() {
        String sState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; any other state, read-only mounts included, makes
        // createFilePath fall back to the cache directory.
        return sState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建文件路径
     *
     * @param context
     * @return
     */
    public static String createFilePath(Context context) {
        String path;
        if (isExistSDCard()) {
            // The path has no trailing separator, and the folder is not created here;
            // createLocalFile does that.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SuperContact";
        } else {
            path = context.getCacheDir().getAbsolutePath() + File.separator + "SuperContact";
        }
        return path;
    }


    public static File createLocalFile(Context context, String fileName) {
        String filePath = createFilePath(context);
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdirs also creates missing parents; its boolean result is not checked.
            file.mkdirs();
        }
        // This only builds the path and does not create the file, so exists() on it tells whether
        // something was written there before.
        File imgFile = new File(file, fileName);
        return imgFile;
    }

    /**
     * bitmap 转化为 file
     *
     * @param context
     * @param bm
     * @return
     */
    public static File bitmapToFile(Context context, Bitmap bm) {
        if (bm != null) {
            // The name is the current time in milliseconds, so two calls within the same
            // millisecond target the same file.
            File imgFile = FileUtils.createLocalFile(context, System.currentTimeMillis() + ".png");
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                // The stream is flushed and closed before the scan broadcast, so the media scanner
                // sees the complete file.
                bos.flush();
                bos.close();
                galleryAddPic(context, imgFile);
                return imgFile;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 照片添加到相册
     *
     * @param f
     */
    public static void galleryAddPic(Context context, File f) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static void downloadVideo(final Context context, final String downUrl, final RxSingleObserver<File> downAction) {
        // A null URL only shows a toast and returns; downAction gets neither a success nor an
        // error callback.
        if (downUrl == null) {
            ToastUtils.showLongToast(context, "下载链接不能为空");
            return;
        }

        // This keeps everything from the last '/' onward, slash included, so a URL ending in
        // ".../a/clip.mp4" gives "/clip.mp4".
        String fileName = downUrl.substring(downUrl.lastIndexOf("/"));
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".mp4";
        }
        final File destFile = FileUtils.createLocalFile(context, fileName);

        // A file already present under this name counts as downloaded. It is handed back at once,
        // on the calling thread, and no request is made.
        if (destFile.exists()) {
            downAction.onCallSuccess(destFile);
            return;
        }

        // The file is written inside map, upstream of asNet. A RuntimeException thrown by
        // writeFileSDCard ends the stream with an error that reaches downAction.
        HttpCore.getInstance().getRetrofitApi().download(downUrl)
                .map(response -> {
                    return writeFileSDCard(response, destFile);
                })
                .compose(RxTransformUtils.asNet())
                .subscribe(downAction);

    }

    /**
     * Copies the body in 1024-byte chunks and closes both streams whatever happens. Writes to a
     * side file that is moved into place only when complete; when the file can't be opened or a
     * read or write fails, the side file is removed and the error is thrown.
     */
    private static File writeFileSDCard(ResponseBody response, File destFile) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len;
        FileOutputStream fos = null;
        // The ".part" suffix keeps an unfinished download from being taken as complete by the
        // exists() check in downloadVideo.
        File partFile = new File(destFile.getPath() + ".part");
        try {
            is = response.byteStream();
            fos = new FileOutputStream(partFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // The stream is closed before renameTo so all bytes are written first; the second
            // close in finally then does nothing further.
            fos.close();
            // renameTo reports failure by returning false, not by throwing; raising an IOException
            // sends that case into the catch below, which deletes the part file.
            if (!partFile.renameTo(destFile)) {
                throw new IOException("Could not move download into place");
            }
            return destFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            partFile.delete();
            // The error is wrapped because the method declares no checked exceptions; the map
            // stage turns it into an error for the subscriber.
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            partFile.delete();
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
