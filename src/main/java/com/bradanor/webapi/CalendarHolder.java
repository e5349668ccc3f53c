package com.bradanor.webapi;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One calendar per thread in the format's time zone, so a shared format can be used from
 * several threads.
 */
public class CalendarHolder extends ThreadLocal<Calendar>
{
	private final Util.EvenSimplerDateFormat owner;

	public CalendarHolder(Util.EvenSimplerDateFormat owner)
	{
		this.owner = owner;
	}

	@Override
	protected Calendar initialValue()
	{
		// Created once per thread, on that thread's first use, in the owner's time zone at that
		// time.
		return new GregorianCalendar(owner.timeZone);
	}
}
