/*
 * Holds the asset config's four list segments, which loadLocal uses when preferences hold none.
 */
package com.badlogic.gdx.c;

import security.debug.guard.DebugGuard;

//****分隔段，#号换行，:符号分割ID和版本，ID区分大小写
public class d_2 {	
	
	static {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
	}

	public static String a = "";//图标广告
	public static String b_4 = "";//全屏广告
	public static String c = "";//条幅广告
	public static String d = "";//原生广告
}
