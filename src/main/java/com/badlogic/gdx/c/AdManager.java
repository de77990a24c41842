/*
 * Picks which ad to show for each of four ad kinds. It reads per-ad show counts from
 * AdLoader2.prefs, drops ids in the AppUtils.getSkipAds map or whose image AdImageLoader reports
 * as not cached, and orders the rest by show count through the comparator classes, which call back
 * into the compare methods here. getIconAds returns the whole ordered list, while the banner,
 * native and full pickers return only the least-shown id and can store its count plus one. Clicks
 * are sent on a background thread through HttpUtils.getText.
 */
package com.badlogic.gdx.c;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.e.AppUtils;

public class AdManager {
	/**
	 * 取得所有可显示的图标广告信息, 根据SharePrefernces中的记录值排序, 返回对应索引
	 */
	public static ArrayList<n> getIconAds() {
		SharedPreferences prefs = AdLoader2.prefs;
		Map<String, Boolean> skipMaps = AppUtils.getSkipAds(AdLoader2.activity);
		// A null skip map is replaced by an empty one, so an id is then dropped only when its
		// image is not cached.
		if(skipMaps == null) {
			skipMaps = new HashMap<String, Boolean>();
		}
		
		final String[] adIds = AdLoader2.iconAdList;
		ArrayList<n> result = new ArrayList<n>();
		if(adIds != null && adIds.length > 0) {
			for(int i = 0; i < adIds.length; i++) {
				// The count key is the ad id plus a per-kind suffix, and an id never shown reads
				// as 0.
				int showTimes = prefs.getInt(adIds[i] + "_showTimes_iconad", 0);
				if(skipMaps.containsKey(adIds[i])) {
					continue;
				}
			    if(!AdImageLoader.isImageCached(adIds[i], AdType.iconAd)) {
					continue;
			    }
				// Stores the position in adIds rather than the id, so the id is found as
				// AdLoader2.iconAdList[entry.index].
				result.add(new n(i, showTimes));
			}
			
			// Sorting stays on unless iconAdSort holds text that Boolean.parseBoolean reads as
			// false, such as "no". Collections.sort is stable, so equal counts keep array order.
			// This method never updates the stored counts.
			boolean enableSort = o.a(prefs.getString("iconAdSort", "true"), true);
			if(result.size() > 0 && enableSort) {
				Collections.sort(result, IconAdComparator.INSTANCE);
			}
		}
		return result;
	}
	
	/**
	 * Ascending order: counts 2 and 5 give -3, so the less-shown ad sorts first.
	 */
	static final int compareIconAds(n left, n right) {
		return left.showTimes - right.showTimes;
	}
	
	/**
	 * 取得下一个要显示的广告ID
	 * @param reportrecord 是否需要增加下一个记录
	 */
	public static String nextBannerAd(boolean reportrecord) {
		SharedPreferences prefs = AdLoader2.prefs;
		Map<String, Boolean> skipMaps = AppUtils.getSkipAds(AdLoader2.activity);
		if(skipMaps == null) {
			skipMaps = new HashMap<String, Boolean>();
		}
		
		final String[] adIds = AdLoader2.bannerAdList;
		ArrayList<n> result = new ArrayList<n>();
		if(adIds != null && adIds.length > 0) {
			for(int i = 0; i < adIds.length; i++) {
				int showTimes = prefs.getInt(adIds[i] + "_showTimes_bannerad", 0);
				if(skipMaps.containsKey(adIds[i])) {
					continue;
				}
			    if(!AdImageLoader.isImageCached(adIds[i], AdType.bannerAd)) {
					continue;
			    }
				result.add(new n(i, showTimes));
			}
			
			if(result.size() > 0) {
				Collections.sort(result, BannerAdComparator.INSTANCE);
				// The first entry has the lowest count, and ties go to the earlier array position.
				// For example, counts [3, 1, 1] pick index 1.
				String retId = adIds[result.get(0).index];
				
				//显示次数加1
				if(reportrecord) {
					// Writes back the count read in this call plus one, using apply(), which
					// stores asynchronously. With reportrecord false, the same id stays first on
					// the next call unless other counts change.
					prefs.edit().putInt(retId + "_showTimes_bannerad", result.get(0).showTimes + 1).apply();
				}
				return retId;
			}
		}
		// An empty string means no banner ad is eligible: there are no ids, or every id is skipped
		// or uncached.
		return "";
	}
	
	static final int compareBannerAds(n left, n right) {
		return left.showTimes - right.showTimes;
	}
	
	/**
	 * 取得下一个要显示的广告ID
	 * @param reportrecord 是否需要增加下一个记录
	 */
	public static String nextNativeAd(boolean reportrecord) {
		SharedPreferences prefs = AdLoader2.prefs;
		Map<String, Boolean> skipMaps = AppUtils.getSkipAds(AdLoader2.activity);
		if(skipMaps == null) {
			skipMaps = new HashMap<String, Boolean>();
		}
		
		final String[] adIds = AdLoader2.nativeAdList;
		ArrayList<n> result = new ArrayList<n>();
		if(adIds != null && adIds.length > 0) {
			for(int i = 0; i < adIds.length; i++) {
				int showTimes = prefs.getInt(adIds[i] + "_showTimes_nativead", 0);
				if(skipMaps.containsKey(adIds[i])) {
					continue;
				}
			    if(!AdImageLoader.isImageCached(adIds[i], AdType.nativeAd)) {
					continue;
			    }
				result.add(new n(i, showTimes));
			}
			
			if(result.size() > 0) {
				Collections.sort(result, NativeAdComparator.INSTANCE);
				// Same selection as nextBannerAd, but with the nativead count key and the nativeAd
				// image check.
				String retId = adIds[result.get(0).index];
				
				//显示次数加1
				if(reportrecord) {
					prefs.edit().putInt(retId + "_showTimes_nativead", result.get(0).showTimes + 1).apply();
				}
				return retId;
			}
		}
		return "";
	}
	
	static final int compareNativeAds(n left, n right) {
		return left.showTimes - right.showTimes;
	}
	
	/**
	 * 取得下一个要显示的广告ID
	 * @param reportrecord 是否需要增加下一个记录
	 */
	public static String nextFullAd(boolean reportrecord) {
		SharedPreferences prefs = AdLoader2.prefs;
		Map<String, Boolean> skipMaps = AppUtils.getSkipAds(AdLoader2.activity);
		if(skipMaps == null) {
			skipMaps = new HashMap<String, Boolean>();
		}
		
		final String[] adIds = AdLoader2.fullAdList;
		ArrayList<n> result = new ArrayList<n>();
		if(adIds != null && adIds.length > 0) {
			for(int i = 0; i < adIds.length; i++) {
				int showTimes = prefs.getInt(adIds[i] + "_showTimes_fullad", 0);
				if(skipMaps.containsKey(adIds[i])) {
					continue;
				}
			    if(!AdImageLoader.isImageCached(adIds[i], AdType.fullAd)) {
					continue;
			    }
				result.add(new n(i, showTimes));
			}
			
			if(result.size() > 0) {
				Collections.sort(result, FullAdComparator.INSTANCE);
				// Same selection as nextBannerAd, but with the fullad key and fullAd image check.
				String retId = adIds[result.get(0).index];
				
				//显示次数加1
				if(reportrecord) {
					prefs.edit().putInt(retId + "_showTimes_fullad", result.get(0).showTimes + 1).apply();
				}
				return retId;
			}
		}
		return "";
	}
	
	static final int compareFullAds(n left, n right) {
		return left.showTimes - right.showTimes;
	}
	
	/**
	 * 上报广告点击
	 */
	public static void reportClick(final String adid, final AdType adType, final String pos) { 
		// Each ad type maps to its own label; a null or unknown type sends nothing.
		if(adType == AdType.iconAd) {
			sendClick(adid, "iconAd", pos);
		}
		
		if(adType == AdType.fullAd) {
			sendClick(adid, "fullAd", pos);
		}
		
		if(adType == AdType.bannerAd) {
			sendClick(adid, "bannerAd", pos);
		}
		
		if(adType == AdType.nativeAd) {
			sendClick(adid, "nativeAd", pos);
		}
	}
	
	private static void sendClick(final String adid, final String adType, final String pos) {
		// The request runs on a new thread so the caller does not wait on the network; any failure
		// is swallowed and never retried.
		new Thread() {
			public void run() { 
				try {
					String requestUrl = "https://api1.adserver.example/adclick.jsp" + 
							"?plat=" + AdLoader2.platform + 
							"&imei=" + AdLoader2.imei + "" + 
							adid + "&adType=" + adType + "&pos=" + pos;
					// The response is discarded; getText returns an empty string on failure
					// instead of throwing.
					HttpUtils.getText(requestUrl, "UTF-8");
				} catch(Exception ex) {
				}
			}
		}.start();
	}
}
