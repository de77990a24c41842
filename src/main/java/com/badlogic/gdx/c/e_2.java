package com.badlogic.gdx.c;

// 广告类型
public enum e_2 {
	iconAd, fullAd, bannerAd, nativeAd
}
