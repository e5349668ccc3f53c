package com.bradanor.mobilemet.testing;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

import server.ReplacementServer;

/**
 * Starts the replacement server once, on the ports that the app's host settings name. It is read
 * from the settings file, not through the app, so that it can start before the app's Application is
 * created (a test class's @BeforeClass), as the web services are up before a phone starts the app.
 */
public final class TestServer {
    /**
     * There is one server per test JVM. start() is synchronized so two callers cannot both create
     * it.
     */
    private static ReplacementServer server;

    public static synchronized ReplacementServer start() throws Exception {
        if (server == null) {
            Document settings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File("src/main/res/values/strings.xml"));
            ReplacementServer.trustCertificate();
            server = new ReplacementServer().start(port(settings, "hostName"), port(settings, "mobileHostName"));
        }
        return server;
    }

    private static int port(Document settings, String name) throws Exception {
        String host = XPathFactory.newInstance().newXPath().evaluate("//string[@name='" + name + "']", settings);
        // The port follows the last colon, so "localhost:18080" gives 18080. A value without a
        // colon is parsed whole.
        return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
    }
}
