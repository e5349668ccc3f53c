package com.bradanor.webapi;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.client.HttpClient;

/**
 * Connection to the Baron web services: the host of each server kind, the access key that signs
 * requests, and a pool of request executors.
 */
public class BaronWebConnector
{
	/** The servers a request can go to; DEFAULT is the host name. */
	public enum TargetServer
	{
		DEFAULT, KEYSTORE, ALERTS, MOBILE, UGC
	}

	public enum Method
	{
		GET, POST, PUT, DELETE
	}

	/** Receives the bytes sent of an upload. */
	public interface ProgressListener
	{
		void onFileUploadProgress(long sent, long total);
	}

	/** Supplies the stored access key of this device, or null when none is stored. */
	public interface AuthStore
	{
		String getAccessKey();
	}

	public interface Log
	{
		void log(int level, String msg);
	}

	/** The key that signs requests. */
	public static class BaronWebApiDetails
	{
		/**
		 * The key requests are signed with; setAuthStore replaces the whole details object.
		 */
		public final String privateAcessKey;

		public BaronWebApiDetails(String privateAccessKey)
		{
			this.privateAcessKey = privateAccessKey;
		}

		/**
		 * The signing secret of an access key: its SHA-256 digest in URL-safe Base64 without
		 * padding. The servers derive it the same way.
		 */
		public static String getPrivateAccessKeySecret(String key)
		{
			try
			{
				// UTF-8 bytes, so every platform hashes the same input. SHA-256 and UTF-8 exist on
				// every Java platform, so the catch does not fire in practice.
				byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
				return String.valueOf(Util.encodeBase64(digest, digest.length, Util.urlSafeAlphabet));
			}
			catch (NoSuchAlgorithmException | IOException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	/** The error body of a failed request. */
	public static class WebApiExtendedResult
	{
		public int code;
		public String message;
	}

	public static class RequestFailedException extends RuntimeException
	{
		public final WebApiExtendedResult result;
		/**
		 * Null unless setAccessKey is called.
		 */
		public String accessKey;

		public RequestFailedException(WebApiExtendedResult result)
		{
			super(result.message);
			this.result = result;
		}

		/**
		 * For failures with no error body; result is then null.
		 */
		public RequestFailedException(String status)
		{
			super(status);
			this.result = null;
		}

		public void setAccessKey(String accessKey)
		{
			this.accessKey = accessKey;
		}
	}

	/**
	 * One call: the server, method and path, with parameters either as a k=v string or as an
	 * object sent as JSON, and optionally a file to upload.
	 */
	public static class Request
	{
		public final TargetServer server;
		public final Method method;
		public final String path;
		public String paramStr;
		public Object paramObj;
		public FileInputStream stream;
		public String contentType;
		public ProgressListener progressListener;
		/**
		 * True unless cleared; executors read it through shouldFailOnErrorCode.
		 */
		public boolean failOnErrorCode = true;
		public int statusCode;

		public Request(TargetServer server, Method method, String path)
		{
			this.server = server;
			this.method = method;
			this.path = path;
		}

		public TargetServer getServer() { return server; }
		public Method getMethod() { return method; }
		public String getParamStr() { return paramStr; }
		public Object getParamObj() { return paramObj; }
		public FileInputStream getStream() { return stream; }
		public String getContentType() { return contentType; }
		public ProgressListener getProgressListener() { return progressListener; }
		public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
		public boolean shouldFailOnErrorCode() { return failOnErrorCode; }
	}

	public final HttpClient httpClient;
	/**
	 * Lock for apiDetails; setAuthStore swaps the details under it.
	 */
	public final Object detailsLock = new Object();
	public BaronWebApiDetails apiDetails;
	public final Log log;
	public final String hostName, alertsHostName, mobileHostName, keystoreHostName, ugcHostName;
	public final String keystoreAppKey;
	public final String userAgent;
	public final String privateAccessKey;
	public Util.Cache<ApiRequestExecutor> executors;

	public BaronWebConnector(HttpClient httpClient, Log log, AuthStore authStore, String hostName,
			String alertsHostName, String mobileHostName, String keystoreHostName, String ugcHostName,
			String keystoreAppKey, String userAgent, String privateAccessKey)
	{
		this.httpClient = httpClient;
		this.log = log;
		this.hostName = hostName;
		this.alertsHostName = alertsHostName;
		this.mobileHostName = mobileHostName;
		this.keystoreHostName = keystoreHostName;
		this.ugcHostName = ugcHostName;
		this.keystoreAppKey = keystoreAppKey;
		this.userAgent = userAgent;
		this.privateAccessKey = privateAccessKey;
		// Builds apiDetails and the executor pool, so privateAccessKey must be assigned before
		// this call.
		setAuthStore(authStore);
	}

	/**
	 * Signs from now on with the store's key, or the private access key while the store has none.
	 * Pooled executors keep the key they signed with, so they are dropped.
	 */
	public void setAuthStore(AuthStore authStore)
	{
		// Read outside the lock; a null key falls back to privateAccessKey.
		String storedKey = authStore.getAccessKey();
		synchronized (detailsLock)
		{
			apiDetails = new BaronWebApiDetails(storedKey != null ? storedKey : privateAccessKey);
		}
		// The new pool is installed before the old one is flushed, so executors created from now
		// on sign with the new details.
		Util.Cache<ApiRequestExecutor> old = executors;
		executors = new Util.Cache<ApiRequestExecutor>(4, new ExecutorFactory(this));
		if (old != null)
			old.flush();
	}

	/** Runs a request on a pooled executor and returns the reply body. */
	public byte[] execute(Request request)
	{
		// A local copy, so the executor goes back to the pool it came from even if setAuthStore
		// replaces the pool meanwhile.
		Util.Cache<ApiRequestExecutor> pool = executors;
		ApiRequestExecutor executor = pool.get();
		try
		{
			return executor.execute(request);
		}
		finally
		{
			// Returned to the pool even when execute throws.
			pool.put(executor);
		}
	}

	public String getHostName() { return hostName; }
	public String getAlertsHostName() { return alertsHostName; }
	public String getMobileHostName() { return mobileHostName; }
	public String getKeystoreHostName() { return keystoreHostName; }
	public String getUgcHostName() { return ugcHostName; }
	public String getKeystoreAppKey() { return keystoreAppKey; }
	public String getUserAgent() { return userAgent; }

	public String getApiVersion()
	{
		return "v1";
	}

	public static Gson getGson(BaronWebConnector connector)
	{
		// The connector is ignored: every connector shares BaronTextProducts' Gson.
		return BaronTextProducts.gson;
	}

	public static Log getLog(BaronWebConnector connector)
	{
		return connector.log;
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException
	{
		// Copies until the end of the input; neither stream is closed here.
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
	}

	public static void safeClose(Closeable closeable)
	{
		if (closeable == null)
			return;
		try
		{
			// Close errors are swallowed, so this can be called from finally blocks.
			closeable.close();
		}
		catch (IOException e)
		{
		}
	}
}
