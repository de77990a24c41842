/*
 * Holds the ad module's shared state in static fields and fills four ad lists from either bundled
 * assets or a server: icon, full-screen, banner and native. init must run first, because the
 * loaders read activity and prefs and AdImageLoader uses them too. loadLocal reads list text
 * cached in preferences, falls back to adimages/adConfig.txt through the d_2 fields, and copies
 * images from assets. loadFromServer fetches fresh text on a background thread and downloads
 * images whose version rose or whose file is missing. Both paths go through the load*Ad methods,
 * which write the text back to preferences, so the next loadLocal starts from the latest list.
 */
package com.badlogic.gdx.c;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.InputStream;

import security.debug.guard.DebugGuard;

public class AdLoader2 {

	static {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
	}

	/**
	 * Must be set by init before any loader runs. It holds the cached list text, the version of
	 * each image and the server's global key/value settings.
	 */
	public static SharedPreferences prefs;
	public static Activity activity = null;
	public static String appId = null;
	public static String platform = "";//平台
	public static String imei = "";
	public static boolean isBuy = false;//是否购买
	/**
	 * Sent to the server and also part of full-screen image file names.
	 */
	public static int channel = 1; // 渠道
	/**
	 * When true, loadFromServer does nothing, and only loadLocal fills the lists.
	 */
	public static boolean offline = false;

	/**
	 * Each list holds ad ids in config order. They stay null until a loader succeeds, and
	 * loadLocal sets a list to null when parsing it fails.
	 */
	public static String[] iconAdList;//图标广告
	public static String[] fullAdList;//全屏广告
	public static String[] bannerAdList;//条幅广告
	public static String[] nativeAdList;//原生广告

	public static void log(String tag, String msg) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		// Output goes to standard output, with the parts joined by tabs.
		System.out.println(tag + "\t" + msg);
	}

	public static void log(String tag, String msg, Throwable ex) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		System.out.println(tag + "\t" + msg + "\t" + ex);
	}

	/**
	 * Only stores its arguments, so call it before loadLocal or loadFromServer.
	 */
	public static void init(Activity act, String platform, String imei,
			boolean isBuy, int channel, SharedPreferences prefs, String appId) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		AdLoader2.activity = act;
		AdLoader2.platform = platform;
		AdLoader2.imei = imei;
		AdLoader2.isBuy = isBuy;
		AdLoader2.channel = channel;
		AdLoader2.prefs = prefs;
		AdLoader2.appId = appId;
	}

	public static boolean isBuyUser() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		return AdLoader2.isBuy;
	}

	// 在后台线程中从网络加载广告配置
	public static void loadFromServer() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		if (!AdLoader2.offline) {
			new Thread() {
				{
					DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
				}

				@Override
				public void run() {
					DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
					try {
						// The fields are read when the thread runs, not when loadFromServer is
						// called.
						String url = "https://api1.ads.example/showad4.jsp?plat=" + AdLoader2.platform + "&imei=" + AdLoader2.imei + "&fx=" + AdLoader2.channel + "&is_buy=" + AdLoader2.isBuy;
						String adConfig = HttpUtils.getText(url, "UTF-8");
						// Segment positions match the asset config: 0 to 3 are the icon,
						// full-screen, banner and native lists, and 4 holds global settings.
						String[] adInfos = o.a(adConfig, "****");
						
						// Each segment has its own try, so a missing segment or a bad line skips
						// only that part and the other lists still load.
						try {//全局配置
							String configText = adInfos[4].replace("\r", "");
							String[] lines = o.a(configText, "\n");
							for (int i = 0; i < lines.length; i++) {
								String[] configInfo = o.a(lines[i], ":");
								// Each line is a key:value pair stored as a preference string. A
								// failing line ends this loop, leaving earlier lines saved and
								// later ones unread.
								AdLoader2.prefs.edit().putString(configInfo[0], configInfo[1]).apply();
								AdLoader2.log("AdLoader - loadConifg - ", configInfo[0] + " " + configInfo[1]);
							}	
						} catch (Exception e) {					
						}
						
						try {//图标广告
							String configText = adInfos[0].replace("\r", "");
							String[] lines = AdLoader2.loadIconAd(configText, true);
							// A null result means parsing failed, and the previous list is kept
							// rather than cleared.
							if (null != lines) {
								AdLoader2.iconAdList = lines;		
							}
						} catch (Exception e) {					
						}
						
						try {//全屏广告
							String configText = adInfos[1].replace("\r", "");
							String[] lines = AdLoader2.loadFullAd(configText, true);
							if (null != lines) {
								AdLoader2.fullAdList = lines;					
							}
						} catch (Exception e) {					
						}
						
						try {//条幅广告
							String configText = adInfos[2].replace("\r", "");
							String[] lines = AdLoader2.loadBannerAd(configText, true);
							if (null != lines) {
								AdLoader2.bannerAdList = lines;					
							}
						} catch (Exception e) {					
						}
						k.a(AdLoader2.activity.getClass());
						
						try {//原生广告
							String configText = adInfos[3].replace("\r", "");
							String[] lines = AdLoader2.loadNativeAd(configText, true);
							if (null != lines) {
								AdLoader2.nativeAdList = lines;		
							}
						} catch (Exception e) {					
						}
						
					} catch (final Exception e) {
						AdLoader2.log("AdLoader-loadConifg", "", e);
					}
				}
			}.start();
		}
	}

	// 从assets读取默认广告配置
	private static void loadConfigFromTxt() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] adInfos = null;
		try {
			AssetManager assets = activity.getAssets();
			// A failed read returns early and leaves the d_2 fields as they were.
			InputStream stream = assets.open("adimages/adConfig.txt");
			String text = StreamUtils.readText(stream);
			adInfos = o.a(text, "****");
		} catch (Exception ex) {
			AdLoader2.log("AdLoader-loadConfigFromTxt", "", ex);
			return;
		}
		// 加载广告配置
		try{
			// Segments map to d_2 fields by position, and a missing segment skips only its own
			// field.
			d_2.a = adInfos[0].replace("\r", "");
		} catch (Exception e) {
		}
		try{
			d_2.b_4 = adInfos[1].replace("\r", "");
		} catch (Exception e) {
		}
		try{
			d_2.c = adInfos[2].replace("\r", "");
		} catch (Exception e) {
		}
		try{
			d_2.d = adInfos[3].replace("\r", "");
		} catch (Exception e) {
		}
	}

	// 加载本地缓存的广告列表
	public static void loadLocal() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		loadConfigFromTxt();
		
		//图标广告
		String iconAdText = d_2.a;
		// Text stored by the last loadIconAd call wins, and the asset text is used only when
		// nothing is stored. Stored text has # in place of newlines, so it is turned back into
		// lines below.
		String iconValues = prefs.getString("iconAdListNew", iconAdText);
		// An empty value leaves iconAdList as it was.
		if (iconValues != null && iconValues.length() > 0) {
			String iconText = iconValues.replace("#", "\n");
			// Passing false copies images from assets instead of downloading them.
			AdLoader2.iconAdList = loadIconAd(iconText, false);
		}
		
		// 全屏广告
		String fullAdText = d_2.b_4;
		String fullValues = prefs.getString("fullAdListNew", fullAdText);
		if (fullValues != null && fullValues.length() > 0) {
			String fullText = fullValues.replace("#", "\n");
			AdLoader2.fullAdList = loadFullAd(fullText, false);
		}
		//条幅广告
		String bannerAdText = d_2.c;
		String bannerValues = prefs.getString("bannerAdListNew",bannerAdText);
		if (bannerValues != null && bannerValues.length() > 0) {
			String bannerText = bannerValues.replace("#", "\n");
			AdLoader2.bannerAdList = loadBannerAd(bannerText, false);
		}
		//原生广告
		String nativeAdText = d_2.d;
		String nativeValues = prefs.getString("nativeAdListNew",nativeAdText);
		if (nativeValues != null && nativeValues.length() > 0) {
			String nativeText = nativeValues.replace("#", "\n");
			AdLoader2.nativeAdList = loadNativeAd(nativeText, false);
		}
	}
	
	/**
	 * Saves configText to preferences, turns each id:version line into an id, then fetches or
	 * copies each image. It returns the ids in order, or null on any exception. The text is stored
	 * before parsing, so the next loadLocal reads it even when it fails to parse.
	 */
	static String[] loadIconAd(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] adList = null;
		try {
			prefs.edit().putString("iconAdListNew", configText.replace("\n", "#")).apply();// 图标广告
			String[] lines = o.a(configText, "\n");
			adList = new String[lines.length];
			int[] oldVersions = new int[lines.length];
			int[] newVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				adList[i] = adId;
				// Versions are stored per id under id_iver, with 0 when none is stored, so on
				// first run any version above 0 triggers a download.
				oldVersions[i] = prefs.getInt(adId+"_iver", 0);
				newVersions[i] = o.a(adInfo[1], 0);
				AdLoader2.log("AdLoader - loadIconAd - "+(download?"Net":"Local"), "loadIconAd:" + adInfo[0] + " " + adInfo[1]);
			}
			
			if (download) {// 网络获取
				for (int i = 0; i < lines.length; i++) {
					// Example: stored 2 with config 3 downloads. Stored 3 with config 3 downloads
					// only if the cached file is missing or empty. Stored 4 with config 3 keeps
					// the file.
					if (newVersions[i] > oldVersions[i] || !AdImageLoader.isImageCached(adList[i],AdType.iconAd)) {
						AdImageLoader.download(adList[i], adList[i]+"_iver", newVersions[i],AdType.iconAd);
					}
				}
			} else {// 本地copy
				for (int i = 0; i < lines.length; i++) {
					// Local mode ignores versions, and copyFromAssets keeps any non-empty file.
					AdImageLoader.copyFromAssets(adList[i], adList[i]+"_iver", newVersions[i],AdType.iconAd);
				}
			}			
			k.a(activity.getClass());
		} catch (Exception ex) {
			// A failure on any line drops the whole list instead of returning part of it.
			adList = null;
			AdLoader2.log("AdLoader-loadIconAd", "loadIconAd Fail", ex);
		}
		return adList;
	}
	
	/**
	 * Same steps as loadIconAd for full-screen ads, with versions under id_fver and file names
	 * that include the channel.
	 */
	static String[] loadFullAd(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] fullAdList = null;
		try {
			prefs.edit().putString("fullAdListNew", configText.replace("\n", "#")).apply();// 全屏广告
			String[] lines = o.a(configText, "\n");
			fullAdList = new String[lines.length];
			int[] fullAdListOld = new int[lines.length];
			int[] fullAdVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				fullAdList[i] = adId;
				fullAdListOld[i] = prefs.getInt(adId+"_fver", 0);
				fullAdVersions[i] = o.a(adInfo[1], 0);
				AdLoader2.log("AdLoader - loadFullAd - "+(download?"Net":"Local"), adInfo[0] + " " + adInfo[1]);
			}
			if (download) {
				for (int i = 0; i < lines.length; i++) {
					if (fullAdVersions[i] > fullAdListOld[i] || !AdImageLoader.isImageCached(fullAdList[i],AdType.fullAd)) {
						AdImageLoader.download(fullAdList[i], fullAdList[i]+"_fver", fullAdVersions[i],AdType.fullAd);
					}
				}
			} else {
				for (int i = 0; i < lines.length; i++) {
					AdImageLoader.copyFromAssets(fullAdList[i],fullAdList[i]+"_fver", fullAdVersions[i],AdType.fullAd);
				}
			}
			k.a(activity.getClass());
		} catch (Exception ex) {
			fullAdList = null;
			AdLoader2.log("AdLoader", "loadFullAd Fail", ex);
		}
		return fullAdList;
	}
	
	/**
	 * Same steps as loadIconAd for banner ads, with versions under id_bver.
	 */
	static String[] loadBannerAd(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] bannerAdList = null;
		try {
			prefs.edit().putString("bannerAdListNew", configText.replace("\n", "#")).apply(); // BANNER广告
			String[] lines = o.a(configText, "\n");
			bannerAdList = new String[lines.length];
			int[] oldVersions = new int[lines.length];
			int[] newVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				bannerAdList[i] = adId;
				oldVersions[i] = prefs.getInt(adId+"_bver", 0);
				newVersions[i] = o.a(adInfo[1], 0);
				AdLoader2.log("AdLoader - loadBannerAd - "+(download?"Net":"Local"), adInfo[0] + " " + adInfo[1]);
			}
			if (download) {
				for (int i = 0; i < lines.length; i++) {
					if (newVersions[i] > oldVersions[i] || !AdImageLoader.isImageCached(bannerAdList[i],AdType.bannerAd)) {
						AdImageLoader.download(bannerAdList[i], bannerAdList[i]+"_bver", newVersions[i],AdType.bannerAd);
					}
				}
			} else {
				for (int i = 0; i < lines.length; i++) {
					AdImageLoader.copyFromAssets(bannerAdList[i], bannerAdList[i]+"_bver", newVersions[i],AdType.bannerAd);
				}
			}
			k.a(activity.getClass());
		} catch (Exception ex) {
			bannerAdList = null;
			AdLoader2.log("AdLoader", "loadBannerAd Fail", ex);
		}		
		return bannerAdList;
	}
	
	/**
	 * Same steps for native ads under id_nver. The four suffixes keep one id's versions separate
	 * across ad types.
	 */
	static String[] loadNativeAd(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] nativeAdList = null;
		try {
			prefs.edit().putString("nativeAdListNew", configText.replace("\n", "#")).apply(); // 原生广告
			String[] lines = o.a(configText, "\n");
			nativeAdList = new String[lines.length];
			int[] oldVersions = new int[lines.length];
			int[] newVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				nativeAdList[i] = adId;
				oldVersions[i] = prefs.getInt(adId+"_nver", 0);
				newVersions[i] = o.a(adInfo[1], 0);
				AdLoader2.log("AdLoader - loadNativeAd - "+(download?"Net":"Local"), adInfo[0] + " " + adInfo[1]);
			}
			if (download) {
				for (int i = 0; i < lines.length; i++) {
					if (newVersions[i] > oldVersions[i] || !AdImageLoader.isImageCached(nativeAdList[i],AdType.nativeAd)) {
						AdImageLoader.download(nativeAdList[i], nativeAdList[i]+"_nver", newVersions[i],AdType.nativeAd);
					}
				}
			} else {
				for (int i = 0; i < lines.length; i++) {
					AdImageLoader.copyFromAssets(nativeAdList[i], nativeAdList[i]+"_nver", newVersions[i],AdType.nativeAd);
				}
			}
			k.a(activity.getClass());
		} catch (Exception ex) {
			nativeAdList = null;
			AdLoader2.log("AdLoader", "loadNativeAd Fail", ex);
		}		
		return nativeAdList;
	}
	
	
}
