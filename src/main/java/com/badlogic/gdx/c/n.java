/*
 * Holds an ad's index in its id array and its stored show count; AdManager sorts lists of these.
 */
package com.badlogic.gdx.c;

import java.util.Comparator;

public class n implements Comparator<n>
{
	public int index;
	public int showTimes;

	private int c;

	public n(int index, int showTimes)
	{ 
		c = 0;
		this.index = index;
		this.showTimes = showTimes;
	}
    
	@Override
	public String toString()
	{
		return "Point [x=" + index + ", y=" + showTimes + "]";
	}

	@Override
	public int compare(n left, n right) {
		return left.showTimes - right.showTimes;
	}
}
