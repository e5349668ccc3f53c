package com.bradanor.mobilemet.utils.weather;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.bradanor.mobilemet.R;
import com.mapbox.mapboxsdk.plugins.annotation.WeatherTextUtils;

import x4.ImageCodes;
import x4.LoadTask;

/**
 * A lookup table for images.
 */
public class WeatherImageLookupTable
{
	/**
	 * A holder for weather image ids.
	 */
	public static class WeatherImageIds
	{
		/**
		 * The day background image resource id.
		 */
		public final int dayBackground;

		/**
		 * The day photo image resource id.
		 */
		public final int dayPhoto;

		/**
		 * The day inverse icon resource id.
		 */
		public final int dayInverse;

		/**
		 * The day standard icon resource id.
		 */
		public final int dayStandard;

		/**
		 * The night background image resource id.
		 */
		public final int nightBackground;

		/**
		 * The night photo image resource id.
		 */
		public final int nightPhoto;

		/**
		 * The night inverse icon resource id.
		 */
		public final int nightInverse;

		/**
		 * The night standard icon resource id.
		 */
		public final int nightStandard;

		/**
		 * Copies the eight slots of the parsed resource ids into named fields; the slot order is
		 * fixed by the table parser.
		 */
		public WeatherImageIds(ImageCodes codes)
		{
			int[] ids = codes.resourceIds;
			dayBackground = ids[4];
			nightBackground = ids[5];
			dayStandard = ids[0];
			nightStandard = ids[1];
			dayInverse = ids[2];
			nightInverse = ids[3];
			dayPhoto = ids[6];
			nightPhoto = ids[7];
		}

		public WeatherImageIds()
		{
			dayBackground = R.drawable.background_default;
			nightBackground = R.drawable.background_default;
			// -1 marks "no icon" for the standard and inverse icons, while backgrounds and photos
			// still get default drawables.
			dayStandard = -1;
			nightStandard = -1;
			dayInverse = -1;
			nightInverse = -1;
			dayPhoto = R.drawable.img_default;
			nightPhoto = R.drawable.img_default;
		}
	}

	/**
	 * Codes with no cached entry, including 0 and any lookup interrupted while waiting, fall back
	 * to the shared default ids, so callers never receive null.
	 */
	public static WeatherImageIds get(int wxCode)
	{
		WeatherImageIds ret = cache.get(wxCode);
		if (ret == null)
			return defaultIds;
		return ret;
	}

	public static boolean isLoaded()
	{
		synchronized (cache)
		{
			return cache.loaded;
		}
	}

	/**
	 * Parsing runs on an AsyncTask; until it completes, cache lookups block in
	 * WeatherImageCache.get.
	 */
	public static void load(Resources res, String pkgName)
	{
		AsyncTask task = new LoadTask(res, pkgName);
		WeatherTextUtils.logInfo("BaronWx:Codes", "Loading lookup table");
		task.execute(new Void[0]);
	}

	public static final WeatherImageCache cache = new WeatherImageCache();
	public static final WeatherImageIds defaultIds = new WeatherImageIds();
}
