/*
 * Declares Gson-mapped data classes for forecast, observation, geocode, alert, upload and
 * shared-key payloads, plus the shared Gson instance that reads and writes them. Public field
 * names double as JSON keys. Many reports sit under a wrapper whose one field names the payload,
 * with the content in a data member. Three types need custom adapters: XmlDate and DateTimeRange
 * travel as strings through xmlDateTimeFormat and timeFormat, and TemperatureVal maps absent
 * readings to MISSING_TEMPERATURE_VALUE on input and drops them on output. These adapters apply
 * only when callers go through the static gson field.
 */
package com.bradanor.webapi;

import com.bradanor.webapi.Util.EvenSimplerDateFormat;
import com.bradanor.webapi.Util.EvenSimplerDateFormat.DateParseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

public class BaronTextProducts
{
	/**
	 * A Date whose text form is xmlDateTimeFormat in UTC. The constructor parses that form and
	 * toString writes it back, so XmlDateSerializer and XmlDateDeserializer round-trip a value
	 * through just these two members.
	 */
	public static class XmlDate extends Date {
		public XmlDate(String s) throws DateParseException {
			// A parse failure propagates as DateParseException, which XmlDateDeserializer turns
			// into a JsonParseException.
			super(xmlDateTimeFormat.parse(s).getTime());
		}
		
		@Override
		public String toString() {
			return xmlDateTimeFormat.format(this);
		}
	}
	
	/**
	 * Single-report response with the report under metars.data. MetarList carries the same Report
	 * type as an array under the same key.
	 */
	public static class Metar {
		public static class Report {
			public String raw_metar;
			public boolean daylight;
			public XmlDate issuetime;
			public StationDetails station;
			/**
			 * TemperatureVal goes through TemperatureDeserializer, so absent sub-readings arrive
			 * as MISSING_TEMPERATURE_VALUE rather than 0.
			 */
			public TemperatureVal temperature;
			public Val pressure, visibility, relative_humidity;
			public WindVal wind;
			public WeatherCode weather_code;
		}
		
		public static class ReportGroup {
			public Report data;
		}
		
		public ReportGroup metars;
	}
	
	public static class MetarList {
		public static class ReportGroup {
			public Metar.Report[] data;
		}
		
		public ReportGroup metars;
	}
	
	public static class NDFDHourly {
		public static class Report {
			public Val relative_humidity;
			public WeatherCode weather_code;
			public WindVal wind;
			public CloudCoverVal cloud_cover;
			public PrecipChanceVal precipitation;
			public TemperatureVal temperature;
			public boolean daylight;
			public XmlDate valid_begin, valid_end;
		}

		public static class ReportGroup {
			public Report data;
		}

		public ReportGroup ndfd_hourly;
	}

	/**
	 * Reads the same report shape as NDFDBasic under a different top-level key. getData hides
	 * which key the data came from.
	 */
	public static class UDFDBasic extends FDBasic {
		public ReportGroup udfd_basic;
		
		@Override
		public Report getData() {
			// An absent group yields null instead of a NullPointerException, so callers must
			// null-check the result.
			if (udfd_basic == null) {
				return null;
			}
			return udfd_basic.data;
		}
	}

	public static class NDFDBasic extends FDBasic {
		public ReportGroup ndfd_basic;

		@Override
		public Report getData() {
			if (ndfd_basic == null) {
				return null;
			}
			return ndfd_basic.data;
		}
	}

	/**
	 * Base for the two basic forecast wrappers. It has no group field of its own, so getData here
	 * returns null and only the subclasses supply a report.
	 */
	public static class FDBasic {
		public static class ReportGroup {
			public Report data;
		}

		public static class Report {
			public TemperatureLimits temperature;

			public SunInfo sun;
			public SubReport daytime, nighttime;
		}

		public static class SubReport {
			public CloudCoverVal cloud_cover;
			public Val temperature;
			public Val relative_humidity;
			public WeatherCode weather_code;
			public WindVal wind;

			public PrecipData precipitation;
		}

		public static class PrecipData {
			public Val probability;
			public AccumVal accumulation;
		}
		
		public Report getData() {
			return null;
		}
	}

	/**
	 * Forecast.date is a plain String, so unlike expires it is neither parsed nor checked during
	 * deserialization.
	 */
	public static class ZoneForecast {
		public static class ReportGroup {
			public Report data;
		}

		public static class Report {
			public Forecast[] forecast;
			public XmlDate expires;
		}

		public static class Forecast {
			public String date;
			public Weather[] weather;
		}

		public static class Weather {
			public String period;
			public String text;
		}

		public ReportGroup zonefc;
	}

	public static class GeocodeLookupResult {
		public static class EntryGroup {
			public Entry[] data;
		}

		public static class Entry {
			public double[] coordinates;
			public String city, state, street, country, postal, county;
		}

		public EntryGroup geocode;
	}

	public static class UTCOffsetResult {
		public static class ReportGroup {
			public Report data;
		}
		
		public static class Report {
			public String utc_offset, timezone, zoneinfo_name;
			public boolean is_dst;
		}

		public ReportGroup utc_offset;
	}

	public static class AlertMessage {
		public String id, message;
		public Alert alert;
	}

	public static class Alert {
		public String code, type, template_values;
		public XmlDate issue_time, expire_time;
		public AlertLocation[] location;
	}
	
	public static class AlertLocation {
		public String label, point;
	}

	public static class ImageTimeSpec {
		public XmlDate time;
		public XmlDate[] valid_times;
	}
	
	public static class UploadInfo {
		public static class Author {
			public String name, email, phone;
			
			/**
			 * phone stays null unless the three-argument form is used. That form delegates here
			 * first, then overwrites phone.
			 */
			public Author(String name, String email) {
				this.name = name;
				this.email = email;
				this.phone = null;
			}
			
			public Author(String name, String email, String phone) {
				this(name, email);
				this.phone = phone;
			}
		}
		
		public Author author;
		public double[] coordinates;
		public String name, text;
		public String[] tags;
	}
	
	public static class SharedKeyParams {
		public String open_shared_key_secret;
		
		public SharedKeyParams(String open_shared_key_secret) {
			this.open_shared_key_secret = open_shared_key_secret;
		}
	}
	
	public static class SharedKey {
		public String parent_access_key, key, secret, context, app_key;
		public XmlDate created;
		public boolean enabled;
	}
	
	public static class UploadResult {
		public static class StoredObject {
			public String id, name, bucket, type;
			public XmlDate posted;
			public Content content;
		}
		
		public static class Content {
			public OriginalContent original;
		}
		
		public static class OriginalContent {
			public String url;
			public long size;
		}
		
		public StoredObject object;
	}
	
	/**
	 * Paged by meta.page and meta.pages, whereas PolygonAlertInfo carries a meta.from timestamp
	 * instead. Both share AlertPolygon.
	 */
	public static class PolygonAlertInfoV1 {
		public static class Meta {
			public int page, pages;
		}
		
		public static class Report {
			public AlertPolygon[] data;
			public Meta meta;
		}
		
		public Report polyalert;
	}
	
	public static class PolygonAlertInfo {
		public static class Meta {
			public XmlDate from;
		}
		
		public static class Report {
			public AlertPolygon[] data;
			public Meta meta;
		}
		
		public Report alert;
	}
	
	public static class AlertPolygon {
		public static class Geometry {
			public float[][] coordinates;
		}
		
		public String name, code;
		public XmlDate valid_end;
		public Geometry geometry;
	}
	
	public static class NWSAlertInfo {
		public static class AlertGroup {
			public NWSAlert[] data;
		}
		
		public AlertGroup alert;
	}
	
	public static class NWSAlert {
		public String code, type, text;
		public XmlDate valid_end;
	}
	
	public static class SaftnetAlertFlags {
		public int tw, tsw, sia, ssa, dsa, ffw;
	}
	
	public static class SaftnetStatusFlags {
		public int active;
	}
	
	/**
	 * Inherits the six alert flag fields, so one JSON object carries both the flags and the
	 * account fields.
	 */
	public static class SaftnetAccountInfo extends SaftnetAlertFlags {
		public int active, saftnetId;
		public String noticeId;
	}
	
	public static class SaftnetAccountRequest {
		public String deviceToken, platform;
		public double lat, lon;
	}

	public static class SaftnedAccountActivationRequest {
		public int active;
		public float lat, lon;
	}
	
	public static class SaftnetAccountUpdateRequest {
		public int externalID;
		public String devicetoken, type;
	}
	
	public static class SaftnetLocationUpdate {
		public double lat, lon;
	}
	
	public static class SaftnetLocationEntry {
		public String location;
		public double lat, lon;
	}

	public static class LatLon {
		public LatLon(double lat, double lon) {
			this.lat = lat;
			this.lon = lon;
		}
		
		/**
		 * Each axis is checked on its own against a fixed tolerance of 1e-6. For example, lat
		 * 40.0000005 against 40.0 differs by 5e-7 and matches, while 40.000002 differs by 2e-6 and
		 * fails. A null argument never matches.
		 */
		public boolean equalsApproximately(LatLon latLon) {
			if (latLon == null) return false;
			if (Math.abs(lat - latLon.lat) > 1e-6) return false;
			if (Math.abs(lon - latLon.lon) > 1e-6) return false;
			return true;
		}
		
		public final double lat, lon;
	}

	public static class CloudCoverVal extends Val {
		public String text;
	}

	public static class DayLength {
		public int hour, minutes;
	}

	public static class SunInfo {
		public int day_length_diff;
		public DayLength day_length;
		public XmlDate sunrise, sunset;
	}

	public static class WeatherCode {
		public String text, value;
	}

	public static class AccumVal {
		public String units;
		public float liquid;
	}

	public static class PrecipChanceVal {
		public Val probability;
	}

	public static class WindVal {
		public int dir;
		public float gust, speed;
		public String dir_units, speed_units;
	}

	public static class Val {
		public String units;
		public float value;
	}

	public static class TemperatureLimits {
		public String units = null;
		/**
		 * The -9999 defaults survive when the JSON omits min or max, because Gson starts from the
		 * no-argument constructor. This matches MISSING_TEMPERATURE_VALUE.
		 */
		public float min = -9999f, max = -9999f;
	}

	public static class NDFDExt {
		public static class ReportGroup {
			public Report data;
		}

		public static class Report {
			/**
			 * Each series is keyed by DateTimeRange, so entries iterate in order of start time.
			 * Keys appear in JSON as the start_end text and are read back through
			 * DateTimeRangeDeserializer.
			 */
			public TreeMap<DateTimeRange, Val> temperature, dew_point, relative_humidity,
						wind_speed, wind_dir, gust, max_temp,
						precip_probability, precipitation;
			public TreeMap<DateTimeRange, WeatherCode> weather_code;
			public TreeMap<DateTimeRange, CloudCoverVal> cloud_cover;
			public SunInfo sun;
		}

		public ReportGroup ndfd_extended;
	}
	
	public static class TemperatureVal extends Val {
		public float dew_point, heat_index, wind_chill;
	}

	public static class StationDetails {
		public String id, name;
		public Val elev;
		public float[] coordinates;
		public int priority;
	}

	/**
	 * A start/end pair used as map keys in NDFDExt series. Its text form joins start and end, both
	 * in timeFormat, with an underscore.
	 */
	public static class DateTimeRange implements Comparable<DateTimeRange> {
		public Date start, end;

		/**
		 * A single space separates date from time inside each half, so the underscore is the only
		 * separator between the two halves.
		 */
		public static final EvenSimplerDateFormat timeFormat = new EvenSimplerDateFormat(
								"yyyy-MM-DD" + ' ' + "HH:mm",
								TimeZone.getTimeZone("UTC")
								);
		
		
		// Parses "<start>_<end>" as produced by toString()
		public DateTimeRange(String s) throws DateParseException {
			// The underscore search decides where the end begins. Start is read from offset 0 and
			// end from just past the underscore; for example, an underscore at index 16 starts the
			// end parse at 17.
			int ribbonIdx = s.indexOf('_');
			if (ribbonIdx == -1) {
				// Input with no underscore is rejected before any parsing.
				throw new DateParseException(s, -1);
			}
			start = timeFormat.parse(s, 0);
			end = timeFormat.parse(s, ribbonIdx + 1);
		}

		public DateTimeRange(Date start, Date end) {
			this.start = start;
			this.end = end;
		}
		
		@Override
		public String toString() {
			return timeFormat.format(start) + "_" + timeFormat.format(end);
		}
		
		@Override
		public int compareTo(DateTimeRange other) {
			// Ordering uses start alone, so two ranges with the same start count as one TreeMap
			// key and the later entry replaces the earlier.
			return start.compareTo(other.start);
		}
	}
	
	public static class DateTimeRangeSerializer implements JsonSerializer<DateTimeRange> {
		@Override
		public JsonElement serialize(DateTimeRange range, Type type, JsonSerializationContext context) {
			// Emits the same text the String constructor parses, so a serialized range
			// deserializes to the same start and end.
			return new JsonPrimitive(range.toString());
		}
		
	}
	
	public static class DateTimeRangeDeserializer implements JsonDeserializer<DateTimeRange> {
		@Override
		public DateTimeRange deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			try {
				// A non-primitive element fails inside getAsJsonPrimitive. Only DateParseException
				// is converted here, into a JsonParseException carrying its text.
				return new DateTimeRange(json.getAsJsonPrimitive().getAsString());
			} catch (DateParseException e) {
				throw new JsonParseException(e.toString());
			}
		}
		
	}

	public static class XmlDateSerializer implements JsonSerializer<XmlDate> {
		@Override
		public JsonElement serialize(XmlDate date, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(date.toString());
		}
			
	}
		
	public static class XmlDateDeserializer implements JsonDeserializer<XmlDate> {
			@Override
			public XmlDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				try {
					// Same pattern as DateTimeRangeDeserializer, with the parsing done through
					// xmlDateTimeFormat by the XmlDate constructor.
					return new XmlDate(json.getAsJsonPrimitive().getAsString());
				} catch (DateParseException e) {
					throw new JsonParseException(e.toString());
				}
			}
			
	}

	public static class TemperatureSerializer implements JsonSerializer<TemperatureVal> {
		// Values at or below -1000 are treated as missing and left out
		@Override
		public JsonElement serialize(TemperatureVal obj, Type typeOfSrc, JsonSerializationContext context) {
			// Builds the object by hand so that sentinel values are omitted. For example, units
			// "F", value 72 and dew_point -9999 write only units and value.
			JsonObject result = new JsonObject();
			if (obj.units != null)
				result.addProperty("units", obj.units);
			// MISSING_TEMPERATURE_VALUE (-9999) falls well below the -1000 cut, so gaps filled in
			// by TemperatureDeserializer stay gaps when written back.
			if (obj.value > -1000f)
				result.addProperty("value", obj.value);
			if (obj.dew_point > -1000f)
				result.addProperty("dew_point", obj.dew_point);
			if (obj.heat_index > -1000f)
				result.addProperty("heat_index", obj.heat_index);
			if (obj.wind_chill > -1000f)
				result.addProperty("wind_chill", obj.wind_chill);
			return result;
		}
		
	}

	public static class TemperatureDeserializer implements JsonDeserializer<TemperatureVal> {
		@Override
		public TemperatureVal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			try {
				// Each of the four readings is filled independently: a present key is read as a
				// float and an absent one becomes MISSING_TEMPERATURE_VALUE, while units stays
				// null when absent. For example, {"units":"F","value":72} yields value 72 and
				// -9999 for dew_point, heat_index and wind_chill.
				TemperatureVal result = new TemperatureVal();
				JsonObject obj = json.getAsJsonObject();

				JsonElement tempElt = obj.get("units");
				if (tempElt != null)
					result.units = tempElt.getAsString();
				
				tempElt = obj.get("value");
				if (tempElt != null) {
					result.value = tempElt.getAsFloat();
				} else {
					result.value = MISSING_TEMPERATURE_VALUE;
				}
				
				tempElt = obj.get("dew_point");
				if (tempElt != null) {
					result.dew_point = tempElt.getAsFloat();
				} else {
					result.dew_point = MISSING_TEMPERATURE_VALUE;
				}
				
				tempElt = obj.get("heat_index");
				if (tempElt != null) {
					result.heat_index = tempElt.getAsFloat();
				} else {
					result.heat_index = MISSING_TEMPERATURE_VALUE;
				}
				
				tempElt = obj.get("wind_chill");
				if (tempElt != null) {
					result.wind_chill = tempElt.getAsFloat();
				} else {
					result.wind_chill = MISSING_TEMPERATURE_VALUE;
				}

				return result;
			} catch (ClassCastException ex) {
				throw new JsonParseException("Cannot parse temperature", ex);
			}
		}
		
	}

	/**
	 * Configured once at class load, and the only place the adapters are registered. A separately
	 * built Gson would not use them for XmlDate, DateTimeRange or TemperatureVal.
	 */
	public static Gson gson;
	static {
		GsonBuilder b = new GsonBuilder();
		// Each type gets a serializer and a deserializer in two calls, so both directions use the
		// custom text or object form.
		b.registerTypeAdapter(DateTimeRange.class, new DateTimeRangeSerializer());
		b.registerTypeAdapter(DateTimeRange.class, new DateTimeRangeDeserializer());
		b.registerTypeAdapter(XmlDate.class, new XmlDateSerializer());
		b.registerTypeAdapter(XmlDate.class, new XmlDateDeserializer());
		b.registerTypeAdapter(TemperatureVal.class, new TemperatureSerializer());
		b.registerTypeAdapter(TemperatureVal.class, new TemperatureDeserializer());
		gson = b.create();
	}
	/**
	 * A boxed Float assigned after the static block above. The adapters read it only when invoked,
	 * which happens after class initialization has finished.
	 */
	public static final Float MISSING_TEMPERATURE_VALUE = -9999f;
	
	/**
	 * Used by XmlDate for both parsing and formatting, so timestamps are read and written in UTC.
	 */
	public static final EvenSimplerDateFormat xmlDateTimeFormat = new EvenSimplerDateFormat("yyyy-MM-DDTHH:mm:ssZ", TimeZone.getTimeZone("UTC"));
}
