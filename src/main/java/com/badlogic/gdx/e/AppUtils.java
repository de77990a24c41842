package com.badlogic.gdx.e;

import android.app.Activity;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {
	/**
	 * 不显示的广告: 广告ID是应用包名, 已安装的应用不再推广
	 */
	public static Map<String, Boolean> getSkipAds(Activity activity) {
		Map<String, Boolean> installed = new HashMap<String, Boolean>();
		// Flag 0 requests no extra details. Every value is true, so callers test for the key.
		for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
			installed.put(info.packageName, true);
		}
		return installed;
	}
}
