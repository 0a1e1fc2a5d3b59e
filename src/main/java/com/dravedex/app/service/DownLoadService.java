/*
 * Android Service that, on creation, asks UpdateService to download BASEURL + "/dist.zip" and
 * swallows any exception the call throws.
 */
package com.dravedex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dravedex.base.Url;

public class DownLoadService extends Service {
	// 这个接口可以不去实现它
	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			UpdateService.getInstance().updateH5(Url.getInstance().BASEURL + "/dist.zip");

		} catch (Exception e) {
			// 下载失败时忽略
		}

	}

}
