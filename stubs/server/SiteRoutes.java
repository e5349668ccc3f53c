package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * The web site of the replacement server (stand-in for the feed and page hosts): /feeds/{name}.rss
 * renders a feed of the data set as RSS 2.0, each item dated its hours before now and linked to
 * this host; /pages/{name}.html renders a page of the data set; /streams/{name}.wav renders a
 * stream as 8 kHz 16-bit mono PCM, its tone for its seconds; /images/{name}.png is a stream's
 * thumbnail in its colour; /docs/{name}.pdf renders a document as a PDF, one page per page of
 * text lines. An unknown name is not found.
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
        registerMedia(server);
    }

    private static final int RATE = 8000;

    private static String name(ReplacementServer.Call call, String suffix) {
        return call.path.endsWith(suffix) ? call.path.substring(0, call.path.length() - suffix.length()) : null;
    }

    private static void registerMedia(ReplacementServer server) {
        server.siteRoutes.put("streams", call -> {
            DataSet.Stream stream = server.data.streams.get(name(call, ".wav"));
            if (stream == null) {
                return ReplacementServer.Reply.error(404, 404, "No stream " + call.path);
            }
            int samples = (int) (stream.seconds * RATE);
            ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
            for (int i = 0; i < samples; i++) {
                wav.putShort((short) (8000 * Math.sin(2 * Math.PI * stream.frequency * i / RATE)));
            }
            return new ReplacementServer.Reply(200, "audio/wav", wav.array());
        });
        server.siteRoutes.put("images", call -> {
            DataSet.Stream stream = server.data.streams.get(name(call, ".png"));
            if (stream == null) {
                return ReplacementServer.Reply.error(404, 404, "No image " + call.path);
            }
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[160 * 90];
            Arrays.fill(pixels, Integer.parseInt(stream.color.substring(1), 16));
            image.setRGB(0, 0, 160, 90, pixels, 0, 160);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new ReplacementServer.Reply(200, "image/png", out.toByteArray());
        });
        server.siteRoutes.put("docs", call -> {
            DataSet.Document document = server.data.documents.get(name(call, ".pdf"));
            if (document == null) {
                return ReplacementServer.Reply.error(404, 404, "No document " + call.path);
            }
            return new ReplacementServer.Reply(200, "application/pdf", pdf(document));
        });
    }

    /**
     * A PDF 1.4 document: catalog, page tree, a Helvetica font, and per page its text lines from
     * the top of an A4 page; the cross-reference table gives each object's byte offset.
     */
    static byte[] pdf(DataSet.Document document) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        int pages = document.pages.size();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 770 Td 20 TL");
            for (String line : document.pages.get(i)) {
                text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A path of this host as a link, on the host the request named. */
    private static String link(ReplacementServer.Call call, String path) {
        return "http://" + call.headers.get("host") + "/" + path;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
