package com.badlogic.gdx.c;

import java.util.Comparator;

final class j implements Comparator<n>
{
	static final Comparator<n> a = new j();

	private j()
	{
		
	}
	@Override
	public int compare(n left, n right) {
	    return AdManager.compareFullAds(left, right);
	  }
}
