package com.bradanor.webapi;

/**
 * A pattern label of Util.EvenSimplerDateFormat and the Calendar field it stands for; offset is
 * added to the Calendar value when printing (1 for the zero-based month).
 */
public class FieldSpec
{
	public String pattern;
	public int calendarField;
	/**
	 * Zero unless set; the two-argument constructor leaves it at zero.
	 */
	public int offset = 0;

	public FieldSpec()
	{
	}

	public FieldSpec(String pattern, int calendarField)
	{
		this.pattern = pattern;
		this.calendarField = calendarField;
	}
}
