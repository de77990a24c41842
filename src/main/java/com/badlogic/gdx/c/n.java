package com.badlogic.gdx.c;

import java.util.Comparator;

public class n implements Comparator<n>
{
	public int a;
	public int b_4;

	private int c;

	public n(int index, int showTimes)
	{ 
		c = 0;
		this.a = index;
		this.b_4 = showTimes;
	}
    
	@Override
	public String toString()
	{
		return "Point [x=" + a + ", y=" + b_4 + "]";
	}

	@Override
	public int compare(n left, n right) {
		return left.b_4 - right.b_4;
	}
}
