/*
 * Lists the screen orientations a caller can pick, including an unspecified one.
 */
package com.obratix.android.uo.utils;

public enum Orientation
{
	LANDSCAPE,
	PORTRAIT,
	UNSPECIFIED
}
