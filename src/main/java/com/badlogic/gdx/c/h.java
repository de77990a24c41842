package com.badlogic.gdx.c;

import java.util.Comparator;

final class h implements Comparator<n>
{
	static final Comparator<n> a = new h();
	private h()
	{
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareBannerAds(left, right);
	  }
}
