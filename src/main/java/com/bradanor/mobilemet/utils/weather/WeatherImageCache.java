/*
 * Maps weather codes to sets of image resource ids. parseTable reads one wx element of an XML
 * resource and stores each child tag's drawable id in an ImageCodes slot. get blocks callers on
 * the cache's monitor until markLoaded sets loaded and wakes them, so whoever fills the entries
 * must call markLoaded afterwards.
 */
package com.bradanor.mobilemet.utils.weather;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import com.sybemex.forecastsdk.controllers.ApplicationContextManager;
import com.sybemex.forecastsdk.utils.Logger;
import com.mapbox.mapboxsdk.plugins.annotation.WeatherTextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import x4.ImageCodes;

public final class WeatherImageCache extends SparseArray<WeatherImageLookupTable.WeatherImageIds>
{
	public WeatherImageCache()
	{
		loaded = false;
	}

	public static ImageCodes parseTable(XmlResourceParser parser, Resources res,
		String pkgName)
		throws IOException, XmlPullParserException
	{
		ImageCodes codes = new ImageCodes();
		// Parsing starts at the parser's current event, so the caller positions the parser at or
		// inside the wx element to read.
		int event = parser.getEventType();
		String tag = "";
		while (event != XmlResourceParser.END_DOCUMENT)
		{
			switch (event)
			{
				case XmlResourceParser.START_TAG:
					tag = parser.getName();
					break;
				case XmlResourceParser.TEXT:
					// Text inside desc is skipped. Any other tag name must map to an image slot;
					// otherwise imageSlotCode's IllegalArgumentException is logged as a warning
					// and the text is dropped.
					if (!tag.equals("desc"))
						try
						{
							int type = WeatherTextUtils.imageSlotCode(tag);
							String src = parser.getText();
							int res_id = res.getIdentifier(src, "drawable", pkgName);
							// A missing drawable is only logged, and its slot still gets 0.
							if (res_id == 0)
								Logger.eLog("BaronWx:Codes", String.format(
										"Could not find %1$s", src), ApplicationContextManager
										.getInstance().getAppContext());
							codes.resourceIds[androidx.constraintlayout.core.parser.ImageSlots.slotIndex(type)] = res_id;
						}
						catch (IllegalArgumentException e)
						{
							Logger.wLog("BaronWx:Codes", String.format(
									"Unknown tag %1$s", tag), ApplicationContextManager
									.getInstance().getAppContext());
						}
					break;
				case XmlResourceParser.END_TAG:
					// Closing wx ends this element's table. Other closing tags clear tag, so text
					// after them is not tied to the element just closed.
					if (parser.getName().equals("wx"))
						return codes;
					tag = "";
					break;
			}
			event = parser.next();
		}
		return codes;
	}

	public final synchronized void markLoaded()
	{
		loaded = true;
		notifyAll();
	}

	@Override
	public final synchronized WeatherImageLookupTable.WeatherImageIds get(int wx_code)
	{
		// Code 0 returns null at once, without waiting for loading.
		if (wx_code == 0)
			return null;
		try
		{
			while (!loaded)
				wait();
			return super.get(wx_code);
		}
		catch (InterruptedException e)
		{
			// An interrupted wait gives null, which WeatherImageLookupTable.get turns into
			// defaultIds.
			return null;
		}
	}

	public boolean loaded;
}
