/*
 * Reports whether a particular download service class appears among the services the
 * ActivityManager lists as running, getting the manager through the application singleton.
 */
package com.dalnenia.capacity_care_user.utils.alive_service;

import android.app.ActivityManager;
import android.content.Context;

import com.dalnenia.capacity_care_user.MyApplication;

import java.util.List;

/**
 * 判断服务是否运行的Util类
 */
public class ServiceAliveUtils {

	public static boolean isServiceAlice() {
		boolean isWork = false;
		ActivityManager myManager = (ActivityManager) MyApplication
				.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// When the system returns no ActivityManager, the method reports the service as running
		// rather than stopped.
		if (myManager == null) {
			return (isWork = true);
		} else {
			List<ActivityManager.RunningServiceInfo> runningService = myManager
					.getRunningServices(Integer.MAX_VALUE);
			// The loop does not stop at the first match; any entry with that exact class name sets
			// the result to true.
			for (ActivityManager.RunningServiceInfo service : runningService) {
				if ("com.dalnenia.nursewatch.utils.alive_service.DownloadService"
						.equals(service.service.getClassName())) {
					isWork =  true;
				}
			}
		}
		return isWork;
	}
}
