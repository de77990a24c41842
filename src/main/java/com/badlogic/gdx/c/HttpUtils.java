/*
 * Fetches a URL with a plain HTTP GET and returns the body decoded in the given charset. It
 * returns an empty string on a non-200 status or on any exception, which is logged through
 * AdLoader2.log.
 */
package com.badlogic.gdx.c;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	/**
	 * 从服务器上取得网络文本资料
	 */
	public static String getText(String strURL, String encoding) {
		String strResult = "";
		
		BufferedInputStream bufferedIn = null;
		try{
			URL url = new URL(strURL);
			HttpURLConnection urlConn = (HttpURLConnection) url
			.openConnection();
			
			// Connect and read each time out after 10 seconds, so a stalled server yields an empty
			// result instead of blocking forever.
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000);
			
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				//得到服务器端返回的响应流，并进行流的读取
				bufferedIn = new BufferedInputStream(urlConn.getInputStream());
				byte[] followBuf = new byte[1024 * 100];
				int followReadNum = 0;
				ByteArrayOutputStream followData = new ByteArrayOutputStream();
				
				//保存服务器返回的数据
				while (followReadNum != -1){
					
					// read returns -1 at end of stream, which ends the loop; only positive counts
					// are copied from the 100 KB buffer.
					if((followReadNum = bufferedIn.read(followBuf)) > 0){
						followData.write(followBuf, 0, followReadNum);
					}
				}
				strResult = followData.toString(encoding);
			}
		} catch (Exception e) {
			AdLoader2.log("AdLoader", "get fail " + strURL, e);
		} finally{
			//准备关闭启动的输入输出流
			try {
				if(bufferedIn != null){
					bufferedIn.close();
				}
			} catch (Exception e) {
				
			}
		}
		return strResult;
	}
}
