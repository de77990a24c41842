/*
 * Scans the public fields of a given class for a prefixed string and ends the process with
 * System.exit(0) if none matches or a match fails verification. b tests whether a string contains
 * any of three numeric markers, and a XORs each character with 16, which is its own inverse.
 */
package com.badlogic.gdx.c;

import java.lang.reflect.Field;

public class k {
	public static void a(Class objClass) { 
		boolean hasSecString = false;
		boolean hasVerifiedFail = false;
		try {
			//查找所有公共字段
			Field[] members = objClass.getFields();
			for(Field currentField : members) {
				try {
					// The argument is ignored for static fields. Instance fields, non-String
					// values and null values throw and are skipped by the inner catch.
					String secString = (String)(currentField.get(String.class));
					if(secString.startsWith(a(""))) {
						hasSecString = true;
				        // The flag becomes true when b finds no marker and stays true once set.
				        // With prior false and b true, !(true & true & true) gives false; with
				        // prior true, the inner term is false and negates back to true.
				        hasVerifiedFail = (b(secString) & secString.startsWith(a("")) & !hasVerifiedFail);
				        hasVerifiedFail = !hasVerifiedFail;
					}
				} catch(Exception ex) {
				}
			}
		} catch(Exception ex) { 
		} 
		// Also reached when getFields itself threw.
		if(!hasSecString) {
            System.exit(0);
		}
		if(hasVerifiedFail) {
            System.exit(0);
		}
	}
	
	/**
	 * 简单的XOR解码
	 */
	public static String a(String xorString) {
		final int XOR_KEY = 16;
		char[] xorChars = xorString.toCharArray();
		for(int i = 0; i < xorChars.length; i++) {
			xorChars[i] = (char)((int)xorChars[i] ^ XOR_KEY);
		}
		return String.valueOf(xorChars);
	}
	
	/**
	 * 检查字符串是否包含任一校验值
	 */
	public static boolean b(String contentString) {
		final long packageHash = 8878271;
		final long signCheckHash = 947677;
		final long signRefHash = 899725;
		
		// Each marker is a long sum turned into its decimal string; any one match is enough.
		boolean hasGameVerify = contentString.contains(1785666430000000L + packageHash + "");
		boolean hasSignVerify = contentString.contains(2091981675000000L + signCheckHash + "");
		boolean hasSignRef = contentString.contains(1460633500000000L + signRefHash + "");
		return hasGameVerify || hasSignVerify || hasSignRef;
	}
}
