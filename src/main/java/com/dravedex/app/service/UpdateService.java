/*
 * Downloads a zip from a given URL into Url's DEFAULT_CACHE_DIR on a background thread, unpacks it
 * with ZipUtil and then deletes the archive. getInstance hands out one shared instance.
 */
package com.dravedex.app.service;

import android.util.Log;

import com.dravedex.base.HttpUitl;
import com.dravedex.base.Url;
import com.dravedex.base.ZipUtil;

import java.io.File;
import java.io.FileInputStream;

public class UpdateService {
    private static UpdateService updateService;

    private String TAG = "UpdateService";

    private UpdateService() {
    }

    public static UpdateService getInstance() {
        if (null == updateService) {
            updateService = new UpdateService();
        }
        return updateService;
    }

    /**
     * 下载到本地的文件名
     */
    public final String localFileName = "widget.zip";


    public void updateH5(final String url) throws Exception {

        new Thread() {
            @Override
            public void run() {
                super.run();
                // updateH5 returns at once, and download, unzip and delete all run on this new
                // thread, so the caller gets no completion signal.
                HttpUitl.downloadFile(url, Url.getInstance().DEFAULT_CACHE_DIR, localFileName);

                File file = new File(Url.getInstance().DEFAULT_CACHE_DIR, localFileName);
                if(file.exists()){
                    try {
                        ZipUtil.unzip(new FileInputStream(file));
                    } catch (Exception e) {
                        Log.e(TAG, "unzip failed: " + file, e);
                    }
                    // The archive is deleted whether or not unzipping failed; if it is missing
                    // after the download, nothing more happens.
                    file.delete();
                }

            }
        }.start();

    }


}
