/*
 * Static helpers that read app and device facts from Android system services: the top activity
 * class, the IMEI, the app label and the version name. They keep no state, and each needs a
 * Context from the caller.
 */
package com.dravedex.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.util.List;

public class AppUtils {

    /**
     * Class name of the activity on top of the app's task; the given activity's own class name
     * when the system reports no task.
     */
    public static String getTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks is deprecated, and on newer Android it reports only the caller's own
        // tasks, hence the fallback below.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getClassName();
        }
        return activity.getComponentName().getClassName();
    }

    /**
     * Device IMEI, or "" without the READ_PHONE_STATE permission.
     */
    public static String getIMEI(Context context) {
        // Checked first because getDeviceId throws SecurityException without this permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        // Uses the label resolved from the manifest, so a string-resource label follows the
        // current locale.
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the package cannot be found.
            return "";
        }
    }
}
