/*
 * Singleton comparator that orders n entries by ascending show count, delegating to
 * AdManager.compareFullAds for nextFullAd.
 */
package com.badlogic.gdx.c;

import java.util.Comparator;

final class FullAdComparator implements Comparator<n>
{
	static final Comparator<n> INSTANCE = new FullAdComparator();

	private FullAdComparator()
	{
		
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareFullAds(left, right);
	  }
}
