/*
 * Parsing helpers that fall back instead of throwing: a delimiter split that drops trailing empty
 * pieces, and int and boolean conversions with a default.
 */
package com.badlogic.gdx.c;

import java.util.ArrayList;

public class o {
	public static String[] a(String input, String delim) {

		if (input == null || delim == null || delim.length() == 0) {
			return null;
		}

		ArrayList<String> split = new ArrayList<String>();
		int current = 0, next = 0;
		while (true) {
			// Matches delim literally, not as a regex: "a,,b," with "," gives a, "", b, "" before
			// trimming.
			next = input.indexOf(delim, current);
			if (next < 0) {
				split.add(input.substring(current));
				break;
			}

			split.add(input.substring(current, next));
			current = next + delim.length();
		}

		// Only trailing empties are removed, so the result is [a, "", b]; an empty input yields an
		// empty array.
		for (int i = split.size() - 1; i >= 0; i--) {
			String item = split.get(i);
			if (item.length() == 0) {
				split.remove(i);
			} else {
				break;
			}
		}

		String[] arr = new String[0];
		return split.toArray(arr);
	}
	
	public static int a(final String input, int defValue) {
		int result = defValue;
		try {
			if(input != null) {
				// Text that is not an int, such as "12a", keeps defValue.
				result = Integer.parseInt(input);
			}
		} catch(Exception ex){
		}
		return result;
	}
	
	public static boolean a(final String input, boolean defValue) {
		boolean result = defValue;
		try {
			if(input != null) {
				// parseBoolean does not throw and gives false for anything but "true" in any case,
				// so defValue applies only to null.
				result = Boolean.parseBoolean(input);
			}
		} catch(Exception ex){
		}
		return result;
	}
}
