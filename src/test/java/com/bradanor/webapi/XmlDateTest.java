/*
 * Checks that BaronTextProducts.XmlDate reads an ISO-8601 UTC timestamp into epoch milliseconds
 * and formats it back unchanged. It also checks that malformed text fails with DateParseException,
 * which Gson turns into JsonParseException when the date sits inside a SharedKey reply.
 */
package com.bradanor.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonParseException;

import org.junit.Test;

public class XmlDateTest {
    @Test
    public void parsesAndFormatsAUtcDate() throws Exception {
        BaronTextProducts.XmlDate date = new BaronTextProducts.XmlDate("2024-05-01T12:34:56Z");
        // getTime gives milliseconds since the epoch, so the seconds must come through exactly.
        assertEquals(1714566896000L, date.getTime());
        assertEquals("2024-05-01T12:34:56Z", date.toString());
    }

    @Test
    public void rejectsAMalformedDate() {
        assertThrows(Util.EvenSimplerDateFormat.DateParseException.class,
                () -> new BaronTextProducts.XmlDate("2024-May-01T12:34:56Z"));
        // A date without its time part is rejected too, not read as midnight.
        assertThrows(Util.EvenSimplerDateFormat.DateParseException.class,
                () -> new BaronTextProducts.XmlDate("2024-05-01"));
        // Gson reports it like any other malformed reply.
        assertThrows(JsonParseException.class, () -> BaronTextProducts.gson.fromJson(
                "{\"created\":\"yesterday\"}", BaronTextProducts.SharedKey.class));
    }
}
