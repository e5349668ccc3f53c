package com.bradanor.android;

import com.bradanor.webapi.BaronWebConnector;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import auth.AppAuthStore;

/**
 * The connector on Android: an HTTP client over the platform's TLS, logcat, and the app's key
 * store.
 */
public class AndroidBaronWebConnector extends BaronWebConnector
{
	public AndroidBaronWebConnector(AppAuthStore authStore, String hostName, String alertsHostName,
			String mobileHostName, String keystoreHostName, String ugcHostName, String keystoreAppKey,
			String keystoreOpenSecret, String userAgent, String privateAccessKey)
	{
		super(createHttpClient(), new BaronWebConnector.Log()
		{
			@Override
			public void log(int level, String msg)
			{
				// Level 0 is logged as debug; every other level is logged as a warning.
				if (level == 0)
					android.util.Log.d("BaronWeb", msg);
				else
					android.util.Log.w("BaronWeb", msg);
			}
		}, authStore, hostName, alertsHostName, mobileHostName, keystoreHostName, ugcHostName,
				keystoreAppKey, userAgent, privateAccessKey);
	}

	/**
	 * HttpClient's own TLS socket factory clashes with the Apache classes that Android itself
	 * carries, so https connections use the platform's socket factory.
	 */
	public static HttpClient createHttpClient()
	{
		LayeredConnectionSocketFactory tls = new LayeredConnectionSocketFactory()
		{
			@Override
			public Socket createSocket(HttpContext context)
			{
				// This is a plain, unconnected socket; connectSocket adds TLS on top of it once
				// the TCP connection is up.
				return new Socket();
			}

			@Override
			public Socket connectSocket(int timeout, Socket socket, HttpHost host,
					InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
					throws IOException
			{
				if (localAddress != null)
					socket.bind(localAddress);
				socket.connect(remoteAddress, timeout);
				// The host name, not the resolved address, is passed on, so the certificate is
				// checked against the name that was asked for.
				return createLayeredSocket(socket, host.getHostName(), remoteAddress.getPort(), context);
			}

			@Override
			public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
					throws IOException
			{
				// The true argument makes closing the TLS socket also close the plain socket
				// beneath it.
				SSLSocket ssl = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory()
						.createSocket(socket, target, port, true);
				// The handshake checks that the certificate names the host.
				SSLParameters parameters = ssl.getSSLParameters();
				// Without an endpoint identification algorithm, SSLSocket accepts any valid
				// certificate, whatever host it names.
				parameters.setEndpointIdentificationAlgorithm("HTTPS");
				ssl.setSSLParameters(parameters);
				// The handshake runs here, so a certificate failure is thrown while connecting,
				// before any request is sent.
				ssl.startHandshake();
				return ssl;
			}
		};
		// The executor asks for gzip itself and reads the body by its length, so the client
		// leaves encodings alone.
		return HttpClients.custom()
				.disableContentCompression()
				.setConnectionManager(new PoolingHttpClientConnectionManager(
						RegistryBuilder.<ConnectionSocketFactory>create()
								.register("http", PlainConnectionSocketFactory.getSocketFactory())
								.register("https", tls)
								.build()))
				.build();
	}
}
