/*
 * Downloads an image through Glide's cache at full size on a background thread, then decodes the
 * cached file and shows it in an ImageView. The URL must be the first argument to execute.
 */
package com.brivitor.global.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import brivitor.netlibrary.RLog;

public class ImageCacheAsyncTask extends AsyncTask<String, Void, File> {
    private final Context context;
    private ImageView imageView;

    public ImageCacheAsyncTask(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected File doInBackground(String... params) {
        String url = params[0];
        FutureTarget<File> future;

        try {
            future = Glide.with(context)
                    .load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // get() blocks this worker thread until the download ends; any failure yields null.
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File result) {
        File cacheFile = result;

        // A null result means the download failed, and the ImageView is left unchanged.
        if (cacheFile == null) {
            return;
        }

        String path = cacheFile.getPath();
        RLog.d("path", path);

        // The file is decoded at full resolution with no sampling; if decoding fails, a null
        // bitmap is set.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        imageView.setImageBitmap(bitmap);
    }
}
