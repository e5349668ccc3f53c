package com.bradanor.webapi;

/**
 * Where one Calendar field stands in a fixed date pattern.
 */
public class FieldSlot
{
	/**
	 * start and length are character positions in the fixed pattern.
	 */
	public int start;
	public int length;
	public int calendarField;
	public int offset;
}
