package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The web site of the replacement server (stand-in for the feed and page hosts): /feeds/{name}.rss
 * renders a feed of the data set as RSS 2.0, each item dated its hours before now and linked to
 * this host; /pages/{name}.html renders a page of the data set. An unknown name is not found.
 */
final class SiteRoutes {
    static void register(ReplacementServer server) {
        server.siteRoutes.put("feeds", call -> {
            DataSet.Feed feed = call.path.endsWith(".rss") ? server.data.feeds.get(call.path.substring(0, call.path.length() - 4)) : null;
            if (feed == null) {
                return ReplacementServer.Reply.error(404, 404, "No feed " + call.path);
            }
            SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            rfc822.setTimeZone(TimeZone.getTimeZone("UTC"));
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
                    .append(escape(feed.title)).append("</title>");
            for (DataSet.FeedItem item : feed.items) {
                long published = System.currentTimeMillis() - (long) (item.hoursAgo * 3600000);
                rss.append("<item><title>").append(escape(item.title)).append("</title><author>").append(escape(item.author))
                        .append("</author><link>").append(escape(link(call, item.link))).append("</link><description>")
                        .append(escape(item.body)).append("</description><pubDate>").append(rfc822.format(new Date(published)))
                        .append("</pubDate></item>");
            }
            rss.append("</channel></rss>");
            return new ReplacementServer.Reply(200, "application/rss+xml; charset=utf-8", rss.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.siteRoutes.put("pages", call -> {
            DataSet.Page page = call.path.endsWith(".html") ? server.data.pages.get(call.path.substring(0, call.path.length() - 5)) : null;
            if (page == null) {
                return ReplacementServer.Reply.error(404, 404, "No page " + call.path);
            }
            String html = "<html><head><title>" + escape(page.title) + "</title></head><body><h1>" + escape(page.title)
                    + "</h1>" + page.body + "</body></html>";
            return new ReplacementServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A path of this host as a link, on the host the request named. */
    private static String link(ReplacementServer.Call call, String path) {
        return "http://" + call.headers.get("host") + "/" + path;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
