package com.badlogic.gdx.c;

import java.io.File;

import security.debug.guard.DebugGuard;

final class b_2 implements Runnable {
	
	private final String a;//广告ID
	private final AdType b_4;//广告类型
	private final String c;//文件路径
	private final String d;//版本键
	private final int e;//版本
	private final File f;

	b_2(String adId, AdType adType, String filePath,String prefKey, int version,File file) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		this.a = adId;
		this.b_4 = adType;
		this.c = filePath;
		this.d = prefKey;
		this.e = version;
		this.f = file;
	}
	
	public void run() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		AdImageLoader.fetchImage(a,b_4,c,d,e,f);
	}

}
