package com.bradanor.webapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.TimeZone;

public class Util
{
	// helpers for Base64 encoding
	public final static char[] standardAlphabet = new char[64];
	public final static char[] urlSafeAlphabet;
	
	static
	{
		// setup standard alphabet
		int alphaIndex = 0;
		for (char letter = 'A'; letter <= 'Z'; letter++)
		{
			standardAlphabet[alphaIndex++] = letter;
		}
		for (char letter = 'a'; letter <= 'z'; letter++)
		{
			standardAlphabet[alphaIndex++] = letter;
		}
		for (char digit = '0'; digit <= '9'; digit++)
		{
			standardAlphabet[alphaIndex++] = digit;
		}
		standardAlphabet[62] = '+';
		standardAlphabet[63] = '/';
		
		// setup url safe alphabet
		urlSafeAlphabet = Arrays.copyOf(standardAlphabet, 64);
		urlSafeAlphabet[62] = '-';
		urlSafeAlphabet[63] = '_';
	}
		
	
	/** Helper for encoding byte arrays to Base64, without padding.
	 * 
	 * @param binary Bytes to encode
	 * @param binaryLen Number of bytes 
	 * @param alphabet The base64 alphabet to use
	 * @return The encoded characters
	 */
	public static char[] encodeBase64(
			final byte[] binary,
			final int binaryLen,
			final char[] alphabet)
	{
	    // Unpadded length is ceil(4n/3): a 20-byte SHA-1 gives 27 chars, and a 16-byte MD5 gives
	    // 22.
	    final int encodedLen =  ((binaryLen * 4 + 2) / 3);
	    final char[] charArray = new char[encodedLen];
	    int encodedIndex = 0;

        for (int i = 0; i < binaryLen; i += 3)
        {
            int byte0 = binary[i] & 0xFF;
            // Missing tail bytes count as zero; the length checks below stop before any char built
            // only from them.
            int byte1 = ((i + 1) < binaryLen ? (binary[i + 1] & 0xFF) : 0);
            int byte2 = ((i + 2) < binaryLen ? (binary[i + 2] & 0xFF) : 0);

            int lookup1 = ((byte0 & 0x03) << 4) + (byte1 >>> 4);
            int lookup2 = ((byte1 & 0x0F) << 2) + (byte2 >>> 6);
            int lookup3 = (byte2 & 0x3F);

            charArray[encodedIndex++] = alphabet[byte0 >>> 2];
            if (encodedIndex < encodedLen)
            {
                charArray[encodedIndex++] = alphabet[lookup1];
                if (encodedIndex < encodedLen)
                {
                    charArray[encodedIndex++] = alphabet[lookup2];
                    if (encodedIndex < encodedLen)
                    	charArray[encodedIndex++] = alphabet[lookup3];
                }
            }
        }
	    return charArray;
	}
	
	/**
	* Encode the given byte array into a Base64-encoded string.
	* 
	* @param bytes The bytes to encode
	* @param useUnsafeChars true for URL safe characters with URL-escaped padding, false for the standard alphabet.
	* @return A Base64 string representation of the supplied data
	*/
	public static String base64encode(final byte[] bytes, boolean useUnsafeChars)  
	{
		// true selects the URL-safe alphabet and %3D-escaped padding.
		char[] alphabet = useUnsafeChars ? urlSafeAlphabet : standardAlphabet;
		String eString = String.valueOf(encodeBase64(bytes, bytes.length, alphabet));
		
		// E.g. 27 chars (mod 4 = 3) get one "=", and 22 chars (mod 4 = 2) get "==".
		switch (eString.length() % 4)
		{	// add required padding to string
			case 1: 
				eString += useUnsafeChars ? "%3D%3D%3D" : "===";
				break;
			case 2:
				eString += useUnsafeChars ? "%3D%3D" : "==";
				break;
			case 3: 
				eString += useUnsafeChars ? "%3D" : "=";
				break;
		};
		
		return eString;
	}
	
	
	/** A factory for resource instances used by Cache
	 * 
	 * @param <U> The type of resource managed by the cache
	 */
	public interface Factory<U>
	{
		/** Create a new resource - called when cache is empty
		 * 
		 * @return An instance of U, never null.
		 */
		U create(); 
	
		/** Recycle an item from the cache.
		 * 
		 * @param value The item to recycle
		 */
		void recycle(U value);
	}
		
	/** A simple utility cache
	 * 
	 * @param <U> The type of resource
	 */
	public static class Cache<U>
	{
		public final LinkedList<U> items;		// the items
		public final int maxSize;				// max number
		public final Factory<U> factory;		// the factory to produce/recycle items
		public boolean flushed;				// true if cache flushed
		
		/** Create a cache with a max size and a factory
		 * 
		 * @param maxSize Max items before recycling
		 * @param factory An instance of a factory, never null.
		 */
		public Cache(int maxSize, Factory<U> factory)
		{
			flushed = false;
			items = new LinkedList<U>();
			this.maxSize = maxSize;
			this.factory = factory;
		}
		
		/** Flush all items from the cache and stop adding new ones
		 * 
		 */
		public void flush()
		{
			U item;
			flushed = true;
			
			do
			{
				synchronized (this)
				{
					// Takes one item at a time under the lock and recycles it outside, so recycle
					// never runs while the lock is held.
					item = items.isEmpty() ? null : items.removeFirst();
				}
				
				if (item != null)
				{
					factory.recycle(item);
				}
			} while (item != null);
		}
		
		/** Get an item from the cache.  If cache is empty then a new item is created.
		 * 
		 * @return An item from the cache or factory, never null. 
		 */
		public U get()
		{
			U item = null;
			
			synchronized (this)
			{
				item = items.isEmpty() ? null : items.removeFirst();
			}
			
			// Create runs outside the lock, so callers on an empty cache each get a new item.
			if (item == null)
				item = factory.create();

			return item;
		}
		
		/** Put an item back into the cache.  If the cache is full then an item may get recycled;
		 *  once the cache is flushed the item itself is recycled.
		 * 
		 * @param value Item to put back into the cache, never null
		 */
		public void put(U value)
		{
			U removedItem = null;
			
			synchronized (this)
			{							
				if (!flushed)
				{
					items.addFirst(value);
					// E.g. with maxSize 2, a third put recycles the oldest item.
					if (items.size() > maxSize)
					{
						removedItem = items.removeLast();
					}
				}
				else
				{
					// After a flush, returned items are recycled at once instead of being kept.
					removedItem = value;
				}
			}

			if (removedItem != null)
			{
				factory.recycle(removedItem);
			}
		}
	}

	
	
	/** Use this to control whether a thread should run and perform work - 
	 * 	allows a controller to pause, start or stop the thread and block/release it when needed.
	 *
	 */
	public static class ThreadControl
	{
		public boolean stopped = false;	// true once stop requested
		/**
		 * Starts paused, so a worker blocks until unpause or stop.
		 */
		public boolean paused = true;		// if true then block thread until unpaused or stopped
				
		
		/** Block thread when paused until unpaused or the control is stopped.
		 * 	If control is stopped then it cannot be restarted.
		 * 
		 * @return 	true if thread is stopped.
		 */
		public boolean isStopped()
		{
			// Blocks while paused, and returns only once the control is unpaused or stopped.
			return !sleep(0);
		}
		
		/** Set the paused state of the control
		 * 
		 */
		public synchronized void pause() {
			paused = true;
		}
		
		/** Sleep the thread while paused
		 *  Return true if thread is still active (not stopped); false if thread should die
		 *  
		 * @param duration  Time in ms to sleep for before checking paused state
		 * @return  false if stopped 
		 */
		public synchronized boolean sleep(int duration)
		{
			if (stopped)
				return false;
			
			try
			{
				// notifyAll from stop or unpause can end this wait early.
				if (duration != 0) this.wait(duration);
				while (paused && !stopped) this.wait();
			}
			catch (InterruptedException e)
			{
				// Interruption counts as stopped; the thread's interrupt flag is cleared by wait.
				return false;
			}
			
			return stopped == false;
		}
		
		/** Set the thread control to stopped state - The thread cannot be unstopped.
		 * 
		 */
		public synchronized void stop() {
			this.stopped = true;
			this.notifyAll();
		}
		
		/** Set the thread control to unpaused state - running if not stopped.
		 * 
		 */
		public synchronized void unpause() {
			if (this.paused)
			{
				this.paused = false;
				this.notifyAll();
			}
		}
	}
	
	/* Simple fixed pattern date format */
	public static class EvenSimplerDateFormat
	{
		/**
		 * Error in parsing a string as a date time 
		 */
		public static class DateParseException	extends Exception
		{
			private static final long serialVersionUID = 1L;
			
			public DateParseException(String string, int position) 
			{
				super(String.format("parse failed: %1$s at offset %2$d", string, position));
			}
			
			public DateParseException(String string, int position, Throwable cause)
			{
				super(String.format("parse failed: %1$s at offset %2$d", string, position), cause);
			}
		}
		
		// ordered list of supported  label=CalendarField pairs
		public static final FieldSpec[] fieldSpecs;
		
		static
		{
			FieldSpec monthSpec = new FieldSpec();
			monthSpec.pattern = "MM";
			monthSpec.calendarField = Calendar.MONTH;
			// Calendar.MONTH is zero-based, so January (0) prints as "01".
			monthSpec.offset = 1;
			fieldSpecs = new FieldSpec[] { 				
					new FieldSpec("yyyy", Calendar.YEAR),
					monthSpec,
					new FieldSpec("DD", Calendar.DATE),
					new FieldSpec("HH", Calendar.HOUR_OF_DAY),
					new FieldSpec("mm", Calendar.MINUTE),
					new FieldSpec("ss", Calendar.SECOND)
			};
		}
		
		// for printing related fields using the corresponding length of the formatter 
		public static final String[] printFormats = { "%1$d", "%1$d", "%1$02d", "%1$03d", "%1$04d"};
		
		public final TimeZone timeZone;
		public final String pattern;
		public final ArrayList<FieldSlot> slots;
		
		// supplies the Calendar used for formatting and parsing
		public final CalendarHolder calendarHolder = new CalendarHolder(this); 
	
		public EvenSimplerDateFormat(String pattern, TimeZone timeZone)
		{
			this.pattern = pattern;
			this.timeZone = timeZone;
			this.slots =  new ArrayList<FieldSlot>();
			for (FieldSpec fieldSpec : fieldSpecs)
			{
				// Only the first occurrence of each token is used, matched case-sensitively ("MM"
				// is month, "mm" is minute).
				int slotStart = pattern.indexOf(fieldSpec.pattern);
				if (slotStart != -1)
				{
					int slotLength = fieldSpec.pattern.length();
					FieldSlot slot = new FieldSlot();
					slot.start = slotStart;
					slot.length = slotLength;
					slot.calendarField = fieldSpec.calendarField;
					slot.offset = fieldSpec.offset;
					slots.add(slot);
				}
			}
		}
		
		public String format(Date date)
		{
			StringBuilder formatted = new StringBuilder(pattern);
			GregorianCalendar calendar = (GregorianCalendar) calendarHolder.get();
			calendar.setTime(date);
			int calendarValue = -1;
			int start = -1;
			
			for (FieldSlot slot : slots)
			{
				calendarValue = calendar.get(slot.calendarField) + slot.offset;
				start = slot.start;
				String sValue = String.format(printFormats[slot.length], calendarValue);
				// Longer values keep their leading digits, e.g. year 12345 in "yyyy" gives "1234".
				if (sValue.length() != slot.length)
					sValue = sValue.substring(0, slot.length);
				formatted.replace(start, start + slot.length, sValue);
			}
			
			return formatted.toString();
		}
		
		public Date parse(String dateString) throws DateParseException
		{
			return parse(dateString, 0);
		}
		
		public Date parse(String dateString, int startOffset) throws DateParseException
		{
			int pos = -1;
			try
			{
				GregorianCalendar calendar = (GregorianCalendar) calendarHolder.get();
				// Fields missing from the pattern keep Calendar's cleared defaults.
				calendar.clear();
				for (FieldSlot slot : slots)
				{
					// Each field is read at a fixed offset, so the input must match the pattern's
					// widths; the separator characters are not checked.
					pos = startOffset + slot.start;
					// Removes the print offset, e.g. "03" sets month 2 (March).
					int year = Integer.parseInt(dateString.substring(pos, pos + slot.length)) - slot.offset;
					calendar.set(slot.calendarField, year);
				}
				return calendar.getTime();
			}
			catch (NumberFormatException e)
			{
				// pos is the offset of the field that failed to parse.
				throw new DateParseException(dateString, pos);
			}
			catch (StringIndexOutOfBoundsException e)
			{
				throw new DateParseException(dateString, pos);
			}
		}
	}
}
