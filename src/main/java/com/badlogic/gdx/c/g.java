package com.badlogic.gdx.c;

import java.util.Comparator;

final class g implements Comparator<n>
{
	static final Comparator<n> a = new g();

	private g()
	{
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareIconAds(left, right);
	  }
}
