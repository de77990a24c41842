/*
 * Keeps ad images in a cache folder under the activity's files directory, filling it either from
 * the network or from bundled assets. getImageName builds a file name from the ad name and type,
 * getImagePath puts the cache folder in front of it, and isImageCached treats a missing or empty
 * file as not cached. download deletes the old file and starts an ImageDownloadTask on a new
 * thread, while fetchImage reads the image over HTTP and hands the stream to saveImage. The
 * version for each image is kept in AdLoader2.prefs under the caller's key and is written only
 * after the file is complete, so a failed fetch leaves the old version and a later load tries
 * again. AdLoader2.init must run first, because activity and prefs come from there.
 */
package com.badlogic.gdx.c;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import security.debug.guard.DebugGuard;

// 广告图片缓存：网络下载或从assets复制
public class AdImageLoader {
	
	// 缓存目录
	public static String getCacheDir() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		// Needs AdLoader2.activity to be set. The leading dot in the folder name keeps it hidden
		// in ordinary file listings.
		return AdLoader2.activity.getFilesDir().getPath() + "/.gamedata/";
	}
	
	// 图片完整路径
	public static String getImagePath(final String name, AdType adType) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		return getCacheDir().concat(getImageName(name, adType));
	}
	
	// 图片文件名
	public static String getImageName(final String name, AdType adType) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		// A null name gives an empty file name, so getImagePath then returns only the cache
		// folder.
		if(name == null){
			return "";
		}
		// Dots become underscores and the type picks the suffix. For example, name a.b gives
		// a_b_banner.jpg, a_b_native.jpg, a_b_full_1.jpg when channel is 1, and a_b.png for icons
		// or any other type.
		if(adType == AdType.bannerAd){
			return name.replace(".", "_")+"_banner.jpg";
		}else if(adType == AdType.nativeAd){
			return name.replace(".", "_")+"_native.jpg";
		}else if(adType == AdType.fullAd){
			// Full-screen names include AdLoader2.channel, so each channel caches and fetches its
			// own file.
			return name.replace(".", "_")+"_full_"+AdLoader2.channel+".jpg";
		}else{//icon
			return name.replace(".", "_")+".png";
		}
	}
	
	// 图片是否已缓存
	public static boolean isImageCached(final String name, AdType adType){
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		String path = AdImageLoader.getImagePath(name, adType);
		File file = new File(path);
		// An empty file counts as not cached, so a zero-length file leftover causes another fetch.
		return file.exists() && file.length() > 0;
	}
	
	// 删除旧图片并在新线程中下载
	public static void download(final String adName, final String keyName, final int newVersion, final AdType adType) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		final String filePath = getImagePath(adName, adType);
		final File file = new File(filePath);
		// The old file is removed before the fetch starts, so the image is absent and
		// isImageCached is false until the new one is saved.
		if (file.exists()) {
			file.delete();
		}
		// The fetch runs off the calling thread, and this call returns at once without reporting
		// completion.
		Thread thread = new Thread(new ImageDownloadTask(adName,adType,filePath,keyName,newVersion,file));
		thread.start();
	}
	
	@SuppressWarnings("resource")
	static final void fetchImage(final String adName, final AdType adType, final String filePath,
			final String keyName, final int newVersion, final File file) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		HttpURLConnection conn = null;
		String urlpath = "";
		try {
			// The remote file name equals the local one, so the server must hold files named as
			// getImageName builds them.
			urlpath = "https://api1.ads.example/adpics/" + getImageName(adName, adType);
			URL url = new URL(urlpath);
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int resCode = conn.getResponseCode();
			// Only status 200 saves anything. Other codes are logged and leave no file and no
			// version update.
			if (resCode == 200) {
				InputStream is = conn.getInputStream();
				int len = conn.getContentLength();
				AdImageLoader.saveImage(filePath, len, is, keyName, newVersion);
			} else {
				AdLoader2.log("AdImageLoader", "down fail " + urlpath + " " + resCode);
			}
		} catch (Exception ex) {
			// Any exception removes the partial file and leaves the stored version untouched, so
			// the next load fetches again.
			file.delete();
			AdLoader2.log("AdImageLoader", "down fail " + urlpath + ex.getMessage(), ex);
		}finally{
			// Closing is best effort, and any error here is ignored, including getInputStream
			// throwing for an error response.
			try{
				if(conn!=null && conn.getInputStream()!=null){
					conn.getInputStream().close();
				}				
			} catch (Exception e) {				
			}
		}
	}

	// 保存图片并记录版本
	private static void saveImage(final String filePath, long len, final InputStream is, final String keyName, int oldVersion) throws IOException {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		SharedPreferences prefs = AdLoader2.prefs;
		File file = new File(filePath);
		// A file that already holds exactly the reported content length is kept, and then the
		// version is not rewritten.
		if (file.exists() && file.length() == len) {
			return;
		}
		File parent = file.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}
		file.createNewFile();
		FileOutputStream os = new FileOutputStream(filePath);
		try {
			// The whole body is read into memory first and then written in one call.
			os.write(readBytes(is));
			os.flush();
			os.close();
			// The version is stored only after the bytes are written and the stream closed, so it
			// moves forward only once the file is complete.
			prefs.edit().putInt(keyName, oldVersion).apply();
			AdLoader2.log("AdImageLoader", "save okay " + filePath + " len:" + len);
		} catch (Exception ex) {
			os.close();
			// A failed write deletes the partial file and is logged rather than thrown, so
			// fetchImage does not see it as an error.
			file.delete();
			AdLoader2.log("AdImageLoader", "save fail " + filePath, ex);
		}
	}
	
	private static byte[] readBytes(InputStream inputStream) throws IOException {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Reads in 1 KB chunks until read returns -1. The input stream is left open for the caller
        // to close.
        while((len = inputStream.read(buffer)) != -1){
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }
	
	// 从assets复制图片到缓存目录
	public static void copyFromAssets(final String adName, final String keyName, final int newVersion, final AdType adType) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		SharedPreferences prefs = AdLoader2.prefs;
		try {
			File file = new File(getImagePath(adName, adType));
			boolean isNew = false;
			// Only a non-empty existing file counts as present, and a missing or zero-length file
			// is copied again. Versions are not compared here, so an existing file stays even if
			// the asset holds a newer one.
			if (file.exists()) {
				long len = file.length();
				if (len == 0) {
					isNew = false;
				} else {
					isNew = true;
				}
			} else {
				isNew = false;
			}
			if (isNew) {
				AdLoader2.log("AdImageLoader", "is exist " + adName + " " + adType);
				return;
			}
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			file.createNewFile();
			StreamUtils.copyAsset("adimages/"+getImageName(adName, adType), file);
			// The version is stored only when the copy returns without an exception, so a failed
			// copy is retried on the next local load.
			prefs.edit().putInt(keyName, newVersion).apply();
		} catch (Exception ex) {
			AdLoader2.log("AdImageLoader", "copyAdImg error " + adName + " " + adType, ex);
		}
	}
}
