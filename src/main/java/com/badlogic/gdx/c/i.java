package com.badlogic.gdx.c;

import java.util.Comparator;

final class i implements Comparator<n>
{
	static final Comparator<n> a = new i();

	private i()
	{
		
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareNativeAds(left, right);
	  }
}
