/*
 * Reads an RSS document from an XmlPullParser into Feed.Item entries that are appended to a Feed's
 * item list, then sorts that list unless a string resource is exactly "none". readFeed walks the
 * rss children and reads each item with an inner loop that switches on child element names. It
 * hands work to readText, readMediaContent, readMediaThumbnail and skipElement, each of which
 * leaves the parser on the END_TAG of the element it was given. Media candidates are merged
 * through pickBetterMedia, and a thumbnail is replaced only by one that is strictly wider and
 * taller. An instance keeps state across calls: itemCount keeps counting, and the SimpleDateFormat
 * fields are shared, and SimpleDateFormat is not thread-safe.
 */
package com.bradanor.mobilemet.models;

import android.content.Context;

import com.bradanor.mobilemet.R;
import com.sybemex.forecastsdk.controllers.ApplicationContextManager;
import com.sybemex.forecastsdk.utils.Logger;


import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class to parse RSS feeds into {@link Feed} items.
 */
public final class FeedParser {
  /**
   * Number given to each new Feed.Item and incremented once per item element; it is never reset,
   * so a second readFeed call on the same instance continues the numbering.
   */
  public int itemCount = 0;

  /**
   * The pubDate branch tries these eight formats in the order declared here, and the first that
   * parses wins; Locale.US lets English day and month names parse whatever the device locale is.
   */
  public final SimpleDateFormat rfc822Format;
  public final SimpleDateFormat isoMillisFormat;
  public final SimpleDateFormat usDateFormat;
  public final SimpleDateFormat rfc822TwelveHourFormat;
  public final SimpleDateFormat rfc822LocalFormat;
  public final SimpleDateFormat rfc822NoZoneFormat;
  public final SimpleDateFormat ascTimeFormat;
  public final SimpleDateFormat isoZuluFormat;

  /**
   * Only rfc822TwelveHourFormat and rfc822LocalFormat use the device's default zone; the other six
   * use UTC, which decides the result only for patterns with no zone field.
   */
  public FeedParser() {

    rfc822Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    rfc822Format.setTimeZone(TimeZone.getTimeZone("UTC"));
    isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    isoMillisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    usDateFormat = new SimpleDateFormat("MM/dd/yyyy - HH:mm", Locale.US);
    usDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    rfc822TwelveHourFormat = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a Z", Locale.US);
    rfc822TwelveHourFormat.setTimeZone(TimeZone.getDefault());
    rfc822LocalFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    rfc822LocalFormat.setTimeZone(TimeZone.getDefault());
    rfc822NoZoneFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
    rfc822NoZoneFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    ascTimeFormat = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss Z", Locale.US);
    ascTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    // The quoted 'Z' is matched as literal text, not read as a zone, so the UTC zone set on the
    // next line is what places these times in UTC.
    isoZuluFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    isoZuluFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Ranks two candidates by type, then by size, and returns the higher one; for an mp4 at 640x360
   * against an m3u8 at 1280x720, a scores 20 and b scores 10+1+1=12, so a wins.
   */
  public static Feed.Item.Media pickBetterMedia(final Feed.Item.Media a, final Feed.Item.Media b) {
    Feed.Item.Media betterMedia = null;
    int aRank = 0;
    int bRank = 0;
    // If one argument is null the other is returned as it is, so two nulls give null and callers
    // can pass an unset item.media.
    if (a == null) return b;
    if (b == null) return a;
    // This assumes mimetype is non-null: every caller passes only media that have one.
    if (a.mimetype.contains("mp4")) {
      // Type tiers differ by at least 5 and size adds at most 2, so a higher tier always wins; the
      // else-if chain gives a type containing both "mp4" and "m3u8" only the mp4 score, and an
      // "image" type scores 0.
      aRank += 20;
    } else if (a.mimetype.contains("m3u8")) {
      aRank += 10;
    } else if (a.mimetype.contains("3gp")) {
      aRank += 5;
    }

    if (b.mimetype.contains("mp4")) {
      bRank += 20;
    } else if (b.mimetype.contains("m3u8")) {
      bRank += 10;
    } else if (b.mimetype.contains("3gp")) {
      bRank += 5;
    }

    // Each dimension gives one point to the strictly larger side, and equal sizes add nothing.
    if (a.width > b.width) {
      aRank += 1;
    } else if (b.width > a.width) {
      bRank += 1;
    }

    if (a.height > b.height) {
      aRank += 1;
    } else if (b.height > a.height) {
      bRank += 1;
    }

    // On a tie a is kept, and callers pass the current item.media as a, so an equal later
    // candidate does not replace it.
    if (aRank >= bRank) {
      betterMedia = a;
    } else {
      betterMedia = b;
    }
    return betterMedia;
  }

  /**
   * Must be entered on a START_TAG, or it throws IllegalStateException; it counts depth until the
   * matching END_TAG, so for <a><b/></a> the depth goes 1, 2, 1, 0 and the call returns on </a>.
   */
  public static void skipElement(final XmlPullParser parser) throws IOException, XmlPullParserException {
    if (parser.getEventType() != XmlPullParser.START_TAG) {
      throw new IllegalStateException();
    }
    int depth = 1;
    while (depth != 0) {
      switch (parser.next()) {
        case XmlPullParser.END_TAG:
          depth--;
          break;
        case XmlPullParser.START_TAG:
          depth++;
          break;
      }
    }
  }

  /**
   * Reads the text content of the current element.
   */
  public static String readText(final XmlPullParser parser, final String name) throws IOException, XmlPullParserException {
    // For <title>Hi</title> this returns "Hi", and for an empty element it returns ""; if a child
    // element comes before the end tag, the final require throws.
    parser.require(XmlPullParser.START_TAG, null, name);
    String content = "";
    int eventType = parser.next();
    if (eventType == XmlPullParser.TEXT) {
      content = parser.getText();
      // nextTag skips whitespace but throws on other text, and it leaves the parser on the end tag
      // that the require below checks.
      parser.nextTag();
    }
    parser.require(XmlPullParser.END_TAG, null, name);
    return content;
  }
  
  /**
   * Builds a media candidate from the element's attributes alone and skips its children; a url
   * containing ".mp4" or ".m3u8" sets the type whatever the attribute order, since a type
   * attribute seen first is overwritten by the url, and after the url it is ignored.
   */
  public static Feed.Item.Media readMediaContent(final XmlPullParser parser, final String name) throws IOException, XmlPullParserException {
    final Feed.Item.Media media = new Feed.Item.Media();
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      if (parser.getAttributeName(i).equals("url")) {
        media.url = parser.getAttributeValue(i);
        if (media.url.contains(".m3u8")) {
          media.mimetype = "video/m3u8";
        }
        if (media.url.contains(".mp4")) {
          media.mimetype = "video/mp4";
        }
      } else if (media.mimetype == null && parser.getAttributeName(i).equals("type")) {
        // Both spellings of the HLS type are mapped to "video/m3u8", which pickBetterMedia then
        // ranks in the m3u8 tier.
        if (parser.getAttributeValue(i).contains("x-mpegurl") || parser.getAttributeValue(i).contains("x-mpegURL")) {
          media.mimetype = "video/m3u8";
        } else {
          media.mimetype = parser.getAttributeValue(i);
        }
      } else if (parser.getAttributeName(i).equals("width")) {
        // Integer.parseInt throws NumberFormatException on a non-numeric width or height, and
        // nothing in this class catches it.
        media.width = Integer.parseInt(parser.getAttributeValue(i));
      } else if (parser.getAttributeName(i).equals("height")) {
        media.height = Integer.parseInt(parser.getAttributeValue(i));
      }
    }

    // Child elements are skipped; any text that is not whitespace makes nextTag throw.
    while (parser.nextTag() != XmlPullParser.END_TAG) {
      skipElement(parser);
    }
    parser.require(XmlPullParser.END_TAG, null, name);
    // A null result means the url or the type was missing, and pickBetterMedia accepts null.
    if (media.url != null && media.mimetype != null) {
      return media;
    }
    return null;
  }

  /**
   * Thumbnails always get the type "image" and are returned only if a url attribute was present;
   * unlike readMediaContent, this loop uses next, so text inside the element is passed over
   * instead of throwing.
   */
  public static Feed.Item.Media readMediaThumbnail(final XmlPullParser parser, final String name) throws IOException, XmlPullParserException {
    final Feed.Item.Media media = new Feed.Item.Media();
    media.mimetype = "image";
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      if (parser.getAttributeName(i).equals("url")) {
        media.url = parser.getAttributeValue(i);
      } else if (parser.getAttributeName(i).equals("width")) {
        media.width = Integer.parseInt(parser.getAttributeValue(i));
      } else if (parser.getAttributeName(i).equals("height")) {
        media.height = Integer.parseInt(parser.getAttributeValue(i));
      }
    }


    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      String mediaEntryName = parser.getName();
      // Element names are not empty, so in practice every child element is skipped whole.
      if (!mediaEntryName.isEmpty()) {
        skipElement(parser);
      }
    }

    parser.require(XmlPullParser.END_TAG, null, name);
    if (media.url == null) {
      return null;
    }
    return media;
  }

  /**
   * Must be called with the parser on <rss>. The channel element is entered rather than skipped,
   * so its END_TAG is the first one this loop meets at its own level: reading stops at </channel>,
   * and anything after it is never read.
   */
  public final void readFeed(final Feed feed, final XmlPullParser parser, final Context context) throws IOException, XmlPullParserException {
    parser.require(XmlPullParser.START_TAG, null, "rss");
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      String name = parser.getName();
      if (name.equals("channel")) {
        // the channel's children are read by this same loop

      } else if (name.equals("item")) {
        // Items are appended in document order and only ordered later by the sort at the end of
        // this method.
        final List<Feed.Item> items = feed.items;
        parser.require(XmlPullParser.START_TAG, null, "item");
        // The post-increment means the first item read by a new parser gets number 0.
        Feed.Item item = new Feed.Item(itemCount++);
        while (parser.next() != XmlPullParser.END_TAG) {
          if (parser.getEventType() != XmlPullParser.START_TAG) {
            continue;
          }

          String entry = parser.getName();
          // Names are compared with their prefixes, such as "media:title", as a parser without
          // namespace processing reports them; a later title or media:title overwrites an earlier
          // one.
          if (entry.contentEquals("title") || entry.contentEquals("media:title")) {
            item.title = readText(parser, entry);
          } else if (entry.contentEquals("guid")) {
            item.guid = readText(parser, entry);
          } else if (entry.contentEquals("media:thumbnail")) {
            final Feed.Item.Media media = readMediaThumbnail(parser, entry);
            // An existing thumbnail is replaced only by one that is strictly larger in both
            // dimensions, so a wider but shorter image keeps the old one.
            if (item.thumbnail != null) {
              if (media != null && media.width > item.thumbnail.width && media.height > item.thumbnail.height) {
                item.thumbnail = media;
              }
            } else {
              item.thumbnail = media;
            }
          } else if (entry.contentEquals("media:content")) {
            final Feed.Item.Media media = readMediaContent(parser, entry);

            // The merged result may itself be an image, which the next block may promote to
            // thumbnail.
            item.media = pickBetterMedia(item.media, media);
            // if item media is image, and better than/copy of thumbnail, make it the thumbnail
            if (item.media != null && item.media.mimetype.contains("image")) {
              if (item.thumbnail != null) {
                if (item.media.width > item.thumbnail.width && item.media.height > item.thumbnail.height) {
                  item.thumbnail = item.media;
                }
              } else {
                item.thumbnail = item.media;
              }
            }

          } else if (entry.contentEquals("media:group")) {
            // Reads the group's children until its own end tag; each content child is checked as a
            // thumbnail on its own before it is ranked against item.media.
            while (parser.next() != XmlPullParser.END_TAG) {
              if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
              }
              final String mediaElementName = parser.getName();
              if (mediaElementName.contentEquals("media:content")) {
                final Feed.Item.Media media = readMediaContent(parser, mediaElementName);
                // A non-null result from readMediaContent always has a type, so contains is safe
                // to call here.
                if (media != null && media.mimetype.contains("image")) {
                  if (item.thumbnail != null) {
                    if (media.width > item.thumbnail.width && media.height > item.thumbnail.height) {
                      item.thumbnail = media;
                    }
                  } else {
                    item.thumbnail = media;
                  }
                }
                item.media = pickBetterMedia(item.media, media);

              } else if (mediaElementName.contentEquals("media:thumbnail")) {
                final Feed.Item.Media media = readMediaThumbnail(parser, mediaElementName);
                if (item.thumbnail != null) {
                  if (media != null && media.width > item.thumbnail.width && media.height > item.thumbnail.height) {
                    item.thumbnail = media;
                  }
                } else {
                  item.thumbnail = media;
                }
              } else {
                skipElement(parser);
              }
            }
          } else if (entry.contentEquals("multimedia")) {
            // Each typed media child is read in full inside the attribute loop, so the parser
            // already sits on that child's end tag when the check after the loop runs.
            while (parser.next() != XmlPullParser.END_TAG) {
              if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
              }
              final String multimediaElementName = parser.getName();
              if (multimediaElementName.contentEquals("media")) {
                Feed.Item.Media media = new Feed.Item.Media();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                  if (parser.getAttributeName(i).equals("type")) {
                    final String mediaType = parser.getAttributeValue(i);
                    if (mediaType.equals("photo")) {
                      if (media.mimetype == null)
                        media.mimetype = mediaType;

                      while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                          continue;
                        }

                        final String photoElement = parser.getName();
                        if (photoElement.contentEquals("thumbnail")) {
                          final String thumbnailUrl = readText(parser, photoElement);
                          // A photo thumbnail is set only when none exists, while the video branch
                          // below overwrites an existing one.
                          if (item.thumbnail == null) {
                            Feed.Item.Media thumbnail = new Feed.Item.Media();
                            thumbnail.url = thumbnailUrl;
                            item.thumbnail = thumbnail;
                          }

                        } else if (photoElement.contentEquals("share_url")) {
                          final String shareUrl = readText(parser, photoElement);
                          // Only the first share_url is used, and its extension can turn the type
                          // "photo" into a video type.
                          if (media.url == null) {
                            media.url = shareUrl;
                            if (media.url.contains(".m3u8")) {
                              media.mimetype = "video/m3u8";
                            }
                            if (media.url.contains(".mp4")) {
                              media.mimetype = "video/mp4";
                            }
                          }
                        } else {
                          skipElement(parser);
                        }

                      }
                    } else if (mediaType.equals("video")) {
                      media.mimetype = mediaType;
                      while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                          continue;
                        }

                        final String videoElement = parser.getName();
                        if (videoElement.contentEquals("thumbnail")) {
                          final String thumbnailUrl = readText(parser, videoElement);
                          // Links that look like video streams are not taken as thumbnail images.
                          if (!thumbnailUrl.contains(".m3u8") && !thumbnailUrl.contains(".mp4") && !thumbnailUrl.contains(".3gp")) {
                            Feed.Item.Media thumbnail = new Feed.Item.Media();
                            thumbnail.url = thumbnailUrl;
                            item.thumbnail = thumbnail;
                          }

                        } else if (videoElement.contentEquals("link")) {
                          final String videoLink = readText(parser, videoElement);
                          // Each link overwrites the url; one with no known extension keeps the
                          // type "video", which scores 0 in pickBetterMedia.
                          media.url = videoLink;
                          if (media.url.contains(".m3u8")) {
                            media.mimetype = "video/m3u8";
                          }
                          if (media.url.contains(".mp4")) {
                            media.mimetype = "video/mp4";
                          }
                        } else {
                          skipElement(parser);
                        }

                      }
                    }
                  }
                }
                // A media element without a type, or of another type, is not read above: it is
                // skipped whole and not ranked.
                if (media.mimetype == null) {
                  skipElement(parser);
                } else {
                  item.media = pickBetterMedia(item.media, media);
                }
              } else {
                skipElement(parser);
              }
            }
          } else if (entry.contentEquals("category")) {
            skipElement(parser);
          } else if (entry.contentEquals("content:encoded")) {
            // The body text goes into content, not description.
            item.content = readText(parser, entry);
          } else if (entry.contentEquals("description") || entry.contentEquals("media:description")) {
            // The first description or media:description wins, and any later ones are skipped
            // whole.
            if (item.description == null)
              item.description = readText(parser, entry);
            else
              skipElement(parser);
          } else if (entry.contentEquals("content:encoded")) {
            item.description = readText(parser, entry);
          } else if (entry.contentEquals("link")) {
            final String text = readText(parser, entry);
            // A link containing "youtube.com" becomes a 1024x1024 media candidate of type mp4, so
            // it scores in the top tier; such a link is not stored in item.url.
            if (text.contains("youtube.com")) {
              final Feed.Item.Media media = new Feed.Item.Media();
              media.width = 1024;
              media.height = 1024;
              media.url = text;
              media.mimetype = "video/mp4";
              item.media = pickBetterMedia(item.media, media);

            } else {
              item.url = text;
              Logger.dLog("URL", text, ApplicationContextManager.getInstance().getAppContext());
            }
          } else if (entry.contentEquals("author")) {
            item.author = readText(parser, entry);
          } else if (entry.contentEquals("enclosure")) {
            // An enclosure is kept only when it has both a url and a type; several enclosures can
            // build up on one item.
            Feed.Item.Enclosure enclosure = new Feed.Item.Enclosure();

            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("url")) {
                enclosure.url = parser.getAttributeValue(i);
              } else if (parser.getAttributeName(i).equals("type")) {
                enclosure.mimetype = parser.getAttributeValue(i);
              }
            }
            while (parser.nextTag() != XmlPullParser.END_TAG) {
              skipElement(parser);
            }
            parser.require(XmlPullParser.END_TAG, null, entry);
            if (enclosure.url == null || enclosure.mimetype == null) {
              enclosure = null;
            }
            if (enclosure != null)
              item.enclosures.add(enclosure);
          } else if (entry.contentEquals("pubDate")) {
            // DateFormat.parse reads from the start of the text and ignores whatever follows a
            // match, so the order of attempts matters. For example, rfc822NoZoneFormat would
            // accept a string with any zone after the seconds and read it as UTC. The two attempts
            // that rewrite a trailing "Z" to "+0000" are not trimmed, so leading whitespace makes
            // them fail.
            final String pubDateString = readText(parser, entry);
            Date pubDate;
            try {
              pubDate = rfc822Format.parse(pubDateString.trim());
            } catch (ParseException e) {
              Logger.dLog("FEED", e.getMessage(), ApplicationContextManager.getInstance().getAppContext());
              try {
                pubDate = isoMillisFormat.parse(pubDateString.trim());
              } catch (ParseException ee) {
                Logger.dLog("FEED", ee.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                try {
                  pubDate = usDateFormat.parse(pubDateString.trim());
                } catch (ParseException f) {
                  Logger.dLog("FEED", f.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                  try {
                    pubDate = rfc822TwelveHourFormat.parse(pubDateString.trim());
                  } catch (ParseException g) {
                    Logger.dLog("FEED", g.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                    try {
                      pubDate = rfc822LocalFormat.parse(pubDateString.replaceAll("Z$", "+0000"));
                    } catch (ParseException eee) {
                      Logger.dLog("FEED", eee.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                      try {
                        pubDate = rfc822NoZoneFormat.parse(pubDateString.replaceAll("Z$", "+0000"));
                      } catch (ParseException ffff) {
                        Logger.dLog("FEED", ffff.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                        try {
                          pubDate = ascTimeFormat.parse(pubDateString.trim());
                        } catch (ParseException fffff) {
                          Logger.dLog("FEED", fffff.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                          try {
                            pubDate = isoZuluFormat.parse(pubDateString.trim());
                          } catch (ParseException ggggg) {
                            Logger.dLog("FEED", ggggg.getMessage(), ApplicationContextManager.getInstance().getAppContext());
                            // When every format fails, the item is dated with the current time;
                            // each failure has been logged along the way.
                            pubDate = new Date();
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            item.date = pubDate;
          } else {
            skipElement(parser);
          }
        }
        // The item is added only after its loop has reached </item>.
        items.add(item);
      } else {
        // Other channel-level children, such as the channel's own title or link, are skipped
        // whole.
        skipElement(parser);
      }
    }

    final String sortType = context.getResources().getString(R.string.RSSFeedSortType);
    //-- datetime sort order: none or by dateTime
    if ((sortType == null) || (sortType.compareTo("none") != 0)) {
      Collections.sort(feed.items);
    }
  }
}
