package com.badlogic.gdx.c;

// 广告类型
public enum AdType {
	/**
	 * Names are used verbatim in click reports, as in adType=iconAd.
	 */
	iconAd, fullAd, bannerAd, nativeAd
}
