package com.badlogic.gdx.c;

import java.io.File;

import security.debug.guard.DebugGuard;

/**
 * Carries the arguments of one AdImageLoader.fetchImage call so it can run on another thread. All
 * fields are final and are set once.
 */
final class ImageDownloadTask implements Runnable {
	
	private final String adId;//广告ID
	private final AdType adType;//广告类型
	private final String filePath;//文件路径
	private final String prefKey;//版本键
	private final int version;//版本
	private final File file;

	ImageDownloadTask(String adId, AdType adType, String filePath,String prefKey, int version,File file) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		this.adId = adId;
		this.adType = adType;
		this.filePath = filePath;
		this.prefKey = prefKey;
		this.version = version;
		this.file = file;
	}
	
	public void run() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		AdImageLoader.fetchImage(adId,adType,filePath,prefKey,version,file);
	}

}
