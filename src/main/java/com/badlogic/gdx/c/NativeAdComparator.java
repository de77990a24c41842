/*
 * Singleton comparator that orders n entries by ascending show count, delegating to
 * AdManager.compareNativeAds for nextNativeAd.
 */
package com.badlogic.gdx.c;

import java.util.Comparator;

final class NativeAdComparator implements Comparator<n>
{
	static final Comparator<n> INSTANCE = new NativeAdComparator();

	private NativeAdComparator()
	{
		
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareNativeAds(left, right);
	  }
}
