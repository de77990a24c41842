/*
 * Singleton comparator that orders n entries by ascending show count, delegating to
 * AdManager.compareIconAds for getIconAds.
 */
package com.badlogic.gdx.c;

import java.util.Comparator;

final class IconAdComparator implements Comparator<n>
{
	static final Comparator<n> INSTANCE = new IconAdComparator();

	private IconAdComparator()
	{
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareIconAds(left, right);
	  }
}
