/*
 * Singleton comparator that orders n entries by ascending show count, delegating to
 * AdManager.compareBannerAds for nextBannerAd.
 */
package com.badlogic.gdx.c;

import java.util.Comparator;

final class BannerAdComparator implements Comparator<n>
{
	static final Comparator<n> INSTANCE = new BannerAdComparator();
	private BannerAdComparator()
	{
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareBannerAds(left, right);
	  }
}
