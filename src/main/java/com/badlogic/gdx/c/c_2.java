package com.badlogic.gdx.c;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.InputStream;

import security.debug.guard.DebugGuard;

public class c_2 {

	static {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
	}

	public static SharedPreferences a;
	public static Activity f = null;
	public static String g = null;//appId
	public static String b_4 = "";//平台
	public static String c = "";//imei
	public static boolean d = false;//是否购买
	public static int e = 1; // 渠道
	public static boolean h = false;

	public static String[] i;//图标广告
	public static String[] j;//全屏广告
	public static String[] k_2;//条幅广告
	public static String[] l_2;//原生广告

	public static void a(String tag, String msg) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		System.out.println(tag + "\t" + msg);
	}

	public static void a(String tag, String msg, Throwable ex) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		System.out.println(tag + "\t" + msg + "\t" + ex);
	}

	public static void a(Activity act, String platform, String imei,
			boolean isBuy, int channel, SharedPreferences prefs, String appId) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		c_2.f = act;
		c_2.b_4 = platform;
		c_2.c = imei;
		c_2.d = isBuy;
		c_2.e = channel;
		c_2.a = prefs;
		c_2.g = appId;
	}

	public static boolean a() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		return c_2.d;
	}

	// 在后台线程中从网络加载广告配置
	public static void b() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		if (!c_2.h) {
			new Thread() {
				{
					DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
				}

				@Override
				public void run() {
					DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
					try {
						String url = "https://api1.ads.example/showad4.jsp?plat=" + c_2.b_4 + "&imei=" + c_2.c + "&fx=" + c_2.e + "&is_buy=" + c_2.d;
						String adConfig = m.a(url, "UTF-8");
						String[] adInfos = o.a(adConfig, "****");
						
						try {//全局配置
							String configText = adInfos[4].replace("\r", "");
							String[] lines = o.a(configText, "\n");
							for (int i = 0; i < lines.length; i++) {
								String[] configInfo = o.a(lines[i], ":");
								c_2.a.edit().putString(configInfo[0], configInfo[1]).apply();
								c_2.a("AdLoader - loadConifg - ", configInfo[0] + " " + configInfo[1]);
							}	
						} catch (Exception e) {					
						}
						
						try {//图标广告
							String configText = adInfos[0].replace("\r", "");
							String[] lines = c_2.e(configText, true);
							if (null != lines) {
								c_2.i = lines;		
							}
						} catch (Exception e) {					
						}
						
						try {//全屏广告
							String configText = adInfos[1].replace("\r", "");
							String[] lines = c_2.f(configText, true);
							if (null != lines) {
								c_2.j = lines;					
							}
						} catch (Exception e) {					
						}
						
						try {//条幅广告
							String configText = adInfos[2].replace("\r", "");
							String[] lines = c_2.g(configText, true);
							if (null != lines) {
								c_2.k_2 = lines;					
							}
						} catch (Exception e) {					
						}
						k.a(c_2.f.getClass());
						
						try {//原生广告
							String configText = adInfos[3].replace("\r", "");
							String[] lines = c_2.h(configText, true);
							if (null != lines) {
								c_2.l_2 = lines;		
							}
						} catch (Exception e) {					
						}
						
					} catch (final Exception e) {
						c_2.a("AdLoader-loadConifg", "", e);
					}
				}
			}.start();
		}
	}

	// 从assets读取默认广告配置
	private static void d() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] adInfos = null;
		try {
			AssetManager assets = f.getAssets();
			InputStream stream = assets.open("adimages/adConfig.txt");
			String text = l.a(stream);
			adInfos = o.a(text, "****");
		} catch (Exception ex) {
			c_2.a("AdLoader-loadConfigFromTxt", "", ex);
			return;
		}
		// 加载广告配置
		try{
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
	public static void c() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		d();
		
		//图标广告
		String iconAdText = d_2.a;
		String iconValues = a.getString("iconAdListNew", iconAdText);
		if (iconValues != null && iconValues.length() > 0) {
			String iconText = iconValues.replace("#", "\n");
			c_2.i = e(iconText, false);
		}
		
		// 全屏广告
		String fullAdText = d_2.b_4;
		String fullValues = a.getString("fullAdListNew", fullAdText);
		if (fullValues != null && fullValues.length() > 0) {
			String fullText = fullValues.replace("#", "\n");
			c_2.j = f(fullText, false);
		}
		//条幅广告
		String bannerAdText = d_2.c;
		String bannerValues = a.getString("bannerAdListNew",bannerAdText);
		if (bannerValues != null && bannerValues.length() > 0) {
			String bannerText = bannerValues.replace("#", "\n");
			c_2.k_2 = g(bannerText, false);
		}
		//原生广告
		String nativeAdText = d_2.d;
		String nativeValues = a.getString("nativeAdListNew",nativeAdText);
		if (nativeValues != null && nativeValues.length() > 0) {
			String nativeText = nativeValues.replace("#", "\n");
			c_2.l_2 = h(nativeText, false);
		}
	}
	
	static String[] e(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] adList = null;
		try {
			a.edit().putString("iconAdListNew", configText.replace("\n", "#")).apply();// 图标广告
			String[] lines = o.a(configText, "\n");
			adList = new String[lines.length];
			int[] oldVersions = new int[lines.length];
			int[] newVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				adList[i] = adId;
				oldVersions[i] = a.getInt(adId+"_iver", 0);
				newVersions[i] = o.a(adInfo[1], 0);
				c_2.a("AdLoader - loadIconAd - "+(download?"Net":"Local"), "loadIconAd:" + adInfo[0] + " " + adInfo[1]);
			}
			
			if (download) {// 网络获取
				for (int i = 0; i < lines.length; i++) {
					if (newVersions[i] > oldVersions[i] || !a_2.c(adList[i],e_2.iconAd)) {
						a_2.a(adList[i], adList[i]+"_iver", newVersions[i],e_2.iconAd);
					}
				}
			} else {// 本地copy
				for (int i = 0; i < lines.length; i++) {
					a_2.b(adList[i], adList[i]+"_iver", newVersions[i],e_2.iconAd);
				}
			}			
			k.a(f.getClass());
		} catch (Exception ex) {
			adList = null;
			c_2.a("AdLoader-loadIconAd", "loadIconAd Fail", ex);
		}
		return adList;
	}
	
	static String[] f(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] fullAdList = null;
		try {
			a.edit().putString("fullAdListNew", configText.replace("\n", "#")).apply();// 全屏广告
			String[] lines = o.a(configText, "\n");
			fullAdList = new String[lines.length];
			int[] fullAdListOld = new int[lines.length];
			int[] fullAdVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				fullAdList[i] = adId;
				fullAdListOld[i] = a.getInt(adId+"_fver", 0);
				fullAdVersions[i] = o.a(adInfo[1], 0);
				c_2.a("AdLoader - loadFullAd - "+(download?"Net":"Local"), adInfo[0] + " " + adInfo[1]);
			}
			if (download) {
				for (int i = 0; i < lines.length; i++) {
					if (fullAdVersions[i] > fullAdListOld[i] || !a_2.c(fullAdList[i],e_2.fullAd)) {
						a_2.a(fullAdList[i], fullAdList[i]+"_fver", fullAdVersions[i],e_2.fullAd);
					}
				}
			} else {
				for (int i = 0; i < lines.length; i++) {
					a_2.b(fullAdList[i],fullAdList[i]+"_fver", fullAdVersions[i],e_2.fullAd);
				}
			}
			k.a(f.getClass());
		} catch (Exception ex) {
			fullAdList = null;
			c_2.a("AdLoader", "loadFullAd Fail", ex);
		}
		return fullAdList;
	}
	
	static String[] g(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] bannerAdList = null;
		try {
			a.edit().putString("bannerAdListNew", configText.replace("\n", "#")).apply(); // BANNER广告
			String[] lines = o.a(configText, "\n");
			bannerAdList = new String[lines.length];
			int[] oldVersions = new int[lines.length];
			int[] newVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				bannerAdList[i] = adId;
				oldVersions[i] = a.getInt(adId+"_bver", 0);
				newVersions[i] = o.a(adInfo[1], 0);
				c_2.a("AdLoader - loadBannerAd - "+(download?"Net":"Local"), adInfo[0] + " " + adInfo[1]);
			}
			if (download) {
				for (int i = 0; i < lines.length; i++) {
					if (newVersions[i] > oldVersions[i] || !a_2.c(bannerAdList[i],e_2.bannerAd)) {
						a_2.a(bannerAdList[i], bannerAdList[i]+"_bver", newVersions[i],e_2.bannerAd);
					}
				}
			} else {
				for (int i = 0; i < lines.length; i++) {
					a_2.b(bannerAdList[i], bannerAdList[i]+"_bver", newVersions[i],e_2.bannerAd);
				}
			}
			k.a(f.getClass());
		} catch (Exception ex) {
			bannerAdList = null;
			c_2.a("AdLoader", "loadBannerAd Fail", ex);
		}		
		return bannerAdList;
	}
	
	static String[] h(final String configText, boolean download) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String[] nativeAdList = null;
		try {
			a.edit().putString("nativeAdListNew", configText.replace("\n", "#")).apply(); // 原生广告
			String[] lines = o.a(configText, "\n");
			nativeAdList = new String[lines.length];
			int[] oldVersions = new int[lines.length];
			int[] newVersions = new int[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] adInfo = o.a(lines[i], ":");
				String adId = adInfo[0];
				nativeAdList[i] = adId;
				oldVersions[i] = a.getInt(adId+"_nver", 0);
				newVersions[i] = o.a(adInfo[1], 0);
				c_2.a("AdLoader - loadNativeAd - "+(download?"Net":"Local"), adInfo[0] + " " + adInfo[1]);
			}
			if (download) {
				for (int i = 0; i < lines.length; i++) {
					if (newVersions[i] > oldVersions[i] || !a_2.c(nativeAdList[i],e_2.nativeAd)) {
						a_2.a(nativeAdList[i], nativeAdList[i]+"_nver", newVersions[i],e_2.nativeAd);
					}
				}
			} else {
				for (int i = 0; i < lines.length; i++) {
					a_2.b(nativeAdList[i], nativeAdList[i]+"_nver", newVersions[i],e_2.nativeAd);
				}
			}
			k.a(f.getClass());
		} catch (Exception ex) {
			nativeAdList = null;
			c_2.a("AdLoader", "loadNativeAd Fail", ex);
		}		
		return nativeAdList;
	}
	
	
}
