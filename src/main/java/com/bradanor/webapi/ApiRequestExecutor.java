package com.bradanor.webapi;

import com.bradanor.webapi.BaronWebConnector.BaronWebApiDetails;
import com.bradanor.webapi.BaronWebConnector.Method;
import com.bradanor.webapi.BaronWebConnector.Request;
import com.bradanor.webapi.BaronWebConnector.RequestFailedException;
import com.bradanor.webapi.BaronWebConnector.TargetServer;
import com.bradanor.webapi.BaronWebConnector.WebApiExtendedResult;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

/**
 * Holds a Mac and the last signature in unguarded fields, and Mac is not thread-safe, so an
 * instance should serve one request at a time.
 */
public final class ApiRequestExecutor
{
	public final BaronWebConnector connector;
	public final HttpClient httpClient;
	public Mac mac = null;					// Used to sign requests for HMAC
	public String lastSignature = "";
	/**
	 * The ts value (seconds) that lastSignature was made for; 0 until the first signature is made.
	 */
	public long lastSignedWindow = 0;
	public String accessKey = null;

	/* Worker that builds, signs and executes requests - workers are cached by the connector */ 
	public ApiRequestExecutor(BaronWebConnector connector)
	{
		this.connector = connector;
		this.httpClient = connector.httpClient;
	}
		
	/**
	 * Rounds down to a 5-minute boundary in the default time zone, e.g. 10:07:42.315 becomes
	 * 10:05:00.000.
	 */
	public static Date floorToFiveMinutes(Date now)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Subtracts at most 4 from a minute that is at least that large, so the hour never rolls
		// back.
		cal.add(Calendar.MINUTE, -(cal.get(Calendar.MINUTE) % 5));
		
		return cal.getTime();
	}
	
	/**
	 * Execute an HTTP request and get the data as a byte array
	 * 
	 * @param request Parameters for the request
	 * @return The response blob
	 */
	public final byte[] execute(Request request) 
	{
		try
		{
		// Must run first: it sets accessKey and mac, and both are used below for the URL and the
		// signature.
		initSigner();
		HttpUriRequest httpRequest = null;
		String JsonString = null;
		String urlString = null;
		boolean isJson = false;
		
		final TargetServer server = request.getServer();
		final Method method = request.getMethod();
		final String urlPath = request.path;
		
		// some parameters can be passed as a simple string of k/v pairs, so allow either form
		JsonString = request.getParamStr();
		// A preset param string wins over the param object, and only the object form is sent as
		// application/json.
		if (JsonString == null)
		{
			final Object params = request.getParamObj();
			if (params != null)
			{
				JsonString = BaronWebConnector.getGson(connector).toJson(params);
				BaronWebConnector.getLog(connector).log(0, JsonString);
				isJson = true;
			}
			else
			{
				JsonString = "";
			}
		}
		
		// use the right host name for the given server
		String host;
		// Keystore URLs carry the app key instead of the access key, and get no query string or
		// auth token.
		if (server == TargetServer.KEYSTORE)
		{
			urlString = String.format("https://%1$s/%2$s/%3$s/%4$s",
					connector.getKeystoreHostName(),
					connector.getApiVersion(),
					connector.getKeystoreAppKey(),
					urlPath
					);
		}
		else
		{
			// select host name by target server
			host = server == TargetServer.ALERTS 
					? connector.getAlertsHostName()
					: server == TargetServer.MOBILE 
					? connector.getMobileHostName()
					: server == TargetServer.UGC
					? connector.getUgcHostName()
					: connector.getHostName();
				
			// hmac auth for the mobile and UGC servers
			boolean hmacAuth = (server == TargetServer.MOBILE ||
								(server == TargetServer.UGC)
					);

			// Do not do HMAC for notice register.
			if( server == TargetServer.MOBILE && urlPath.contains("notices/register")){
				hmacAuth = false;
			}
			
			// we use https for the mobile server
			boolean useSsl = (server == TargetServer.MOBILE);
			
			boolean isMobile = (server == TargetServer.MOBILE);
			 
			String postData = (method == Method.GET) ? JsonString : "" ;

			// mobile requests are always signed as GET
			String httpMethod = isMobile ? "GET" : method.toString();
						
			// generate the URL
			String urlFormat = (postData == "") ?
					"%7$s://%1$s/%2$s/%3$s/%4$s?%6$s" // auth token only 
					:
					"%7$s://%1$s/%2$s/%3$s/%4$s?%5$s&%6$s" // data with auth token
					;
			
            String auth;
            
            if (hmacAuth)
            {
                // Build hmac auth signature
                String apiVersion = accessKey;
                long timestamp = floorToFiveMinutes(new Date()).getTime() / 1000; // this is in secs
                
                String sigFormat;
                if (postData == "")     // use 2 arg string
                    sigFormat = "%1$s\n/%2$s/%3$s\nts=%5$d";
                else                    // use 3 arg string
                    sigFormat = "%1$s\n/%2$s/%3$s\n%4$s&ts=%5$d";
                
                // With no params on GET this signs "GET\n/<accessKey>/<path>\nts=<secs>"; with
                // params the line becomes "<params>&ts=<secs>".
                String sigString = String.format(Locale.US, sigFormat, httpMethod, apiVersion, urlPath, postData, timestamp);
                byte[] hmacData = mac.doFinal(sigString.getBytes());
                // URL-safe alphabet with %3D-escaped padding, so the signature can be placed
                // straight into the query string.
                String sig = Util.base64encode(hmacData, true);
                auth = String.format(Locale.US, "ts=%1$d&sig=%2$s", timestamp, sig);
            }
            else
            {
                // time is floored to 5 min
                long timestamp = floorToFiveMinutes(new Date()).getTime() / 1000; // this is in secs
                timestamp -= timestamp % 300;   // 300 sec is 5 mins
                // add 150 - this does timestamp + 2.5 mins rounded down
                timestamp += 150;
                
                // In this branch the Mac runs at most once per 5-minute window per executor.
                if (timestamp == lastSignedWindow)
                {
                    // no need to re-sign - use last signature
                    auth = lastSignature;
                }
                else
                {
                    // signature is based on "<accessKey>:<ts>"
                    String sigString = String.format(Locale.US, "%1$s:%2$d", accessKey, timestamp);
                    byte[] hmacData = mac.doFinal(sigString.getBytes());
                    String sig = Util.base64encode(hmacData, true);
                    
                    auth = String.format(Locale.US, "ts=%1$d&sig=%2$s", timestamp, sig);
                    // Both fields are updated together; lastSignedWindow is the key that decides
                    // whether lastSignature is reused.
                    lastSignature = auth;
                    lastSignedWindow = timestamp;
                }
            }
           
			String scheme = useSsl ? "https" : "http";
			
			urlString = String.format(urlFormat,
					host, 
					connector.getApiVersion(),
					accessKey,
					urlPath,
					postData,
					auth,
					scheme
			);
		}

		// The logged URL includes the ts and sig query values.
		BaronWebConnector.getLog(connector).log(0, "URL: " + urlString);
		
		if (method == Method.GET)
		{
			httpRequest = new HttpGet(urlString);
		}
		else if (method == Method.DELETE)
		{
			httpRequest = new HttpDelete(urlString);
		}
		else
		{
			HttpEntityEnclosingRequestBase post;
			
			// Any method that is not GET, DELETE or POST is sent as PUT.
			if (method == Method.POST)
			{
				post = new HttpPost(urlString);
				httpRequest = post;
			}
			else // PUT
			{
				post = new HttpPut(urlString);
				httpRequest = post;
			}

			FileInputStream fIn;
			fIn = request.getStream();
			// With a stream, the body becomes multipart: JsonString as the JSON part and then the
			// file.
			if (fIn != null)
			{	
				post.setEntity(new FileUploadEntity(
						JsonString,
						request.getContentType(),
						fIn,
						request.getProgressListener()
					));
			}
			else
			{
	    		post.setHeader("Content-Type", isJson ? "application/json" : "text/plain");
	    		try 
				{
					post.setEntity(new StringEntity(JsonString));
				}
				catch(UnsupportedEncodingException e)
				{
					// Wrapped as an IOException, which the outer catch rethrows unchanged.
					throw(new IOException("Could not encode content", e));
				}
			}
			
    	}

		httpRequest.setHeader("User-Agent", connector.getUserAgent());
		// Handle reports      
        if (httpRequest.getURI().toString().contains("reports") || httpRequest.getURI().toString().contains("meta")) {
          httpRequest.setHeader("Accept-Encoding", "gzip");
        }
    
		HttpResponse response =  httpClient.execute(httpRequest);
		
		// check for compressed responses
		boolean compressed = false;
		Header encoding = response.getFirstHeader("Content-Encoding");
		// Decompresses whenever the server says gzip, whether or not it was asked for.
		if ((encoding != null) && encoding.getValue().equalsIgnoreCase("gzip"))
		{
			compressed = true;
		}
		
		HttpEntity entity = response.getEntity();
        StatusLine sc = response.getStatusLine();
        
	    byte[] blob = null;
	    InputStream stream = compressed ? new GZIPInputStream(entity.getContent()) : entity.getContent();
	    try
	    {
	        // the length is -1 when the server gives none (e.g. a chunked reply): the body is read all the same
	        int blobSize = (int) entity.getContentLength();
			// A declared length of 0 leaves the stream unread and returns an empty array.
			if (blobSize != 0)
	        {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        BaronWebConnector.copyStream(stream, baos);
	        	blob = baos.toByteArray();
	        	// With gzip the header counts compressed bytes, and it is -1 when absent, so a
	        	// mismatch is expected there; it is only logged.
	        	if (blob.length != blobSize)
	        	{
	        		BaronWebConnector.getLog(connector).log(1, String.format("Blob: %1$d  Content: %2$d", blob.length, blobSize));
	        	}
	        }
	        else
	        {
		        blob = new byte[0];
	        }
	    }
	    finally
	    {
		    BaronWebConnector.safeClose(stream);
		}
	    
		// Set before any throw so the caller can see the status even when the request fails.
		request.setStatusCode(sc.getStatusCode());
	    
	    if (sc.getStatusCode() >= 400)
	    {
	    	// An error status with a body and shouldFailOnErrorCode false returns that body as a
	    	// normal result; an empty body always throws.
	    	boolean doThrow = request.shouldFailOnErrorCode() || blob.length == 0;
	    	if (doThrow)
	    	{ // error conditions - hand back any JSON error info from the server
		    	if (blob.length != 0)
				{
					String content = new String(blob);
			    	try
			    	{
			    		WebApiExtendedResult info = BaronWebConnector.getGson(connector).fromJson(content, WebApiExtendedResult.class);
			    		// Only a parsed error with a nonzero code and a message becomes a detailed
			    		// exception; anything else falls through to the status-line exception.
			    		if (info.code != 0 && info.message != null)
			    		{
			    			RequestFailedException e = new RequestFailedException(info);
			    			String urlCheck = httpRequest.getURI().toString();
			    			String[] parts = urlCheck.split("/");
			    			String ak = null;
			    			for (int i = 0; i < parts.length; i++)
			    			{
			    				if (parts[i].equals("v2") || parts[i].equals("v1"))
			    				{
			    					if (++i < parts.length)
			    						ak = parts[i];
			    					break;
			    				}
			    			}
			    			e.setAccessKey(ak);
			    			throw(e);
			    		}
			    	}
			    	catch (JsonSyntaxException e)
			    	{
			    	}
				}
				// Reached for an empty body, a non-JSON body or one without code and message; it
				// carries only the status line.
				throw(new RequestFailedException(sc.toString()));
	    	}
	    }
	    
	    // done
		return blob;
		}
		catch (Throwable t)
		{
			// IO errors and request failures are passed on unchanged without being declared
			throw ApiRequestExecutor.<RuntimeException>sneakyThrow(t);
		}
	}
	
	/* Make sure the signer object is ready to use */
	public final void initSigner()
	{
		// Runs once per instance: a non-null accessKey marks it done, so later changes to
		// apiDetails are not seen by this worker.
		if (accessKey != null)
			return;
		
		synchronized (connector.detailsLock)
		{
			accessKey = connector.apiDetails.privateAcessKey;
			String hmacSecretKey = BaronWebApiDetails.getPrivateAccessKeySecret(accessKey);

			SecretKeySpec key = new SecretKeySpec(hmacSecretKey.getBytes(), "HmacSHA1");  
		    this.mac = null;  
		    
			try 
			{
				this.mac = Mac.getInstance("HmacSHA1");
			    mac.init(key);
			} 
			catch (NoSuchAlgorithmException e) {
				System.err.println(e);
			} catch (InvalidKeyException e) {
				System.err.println(e);
				this.mac = null;
			}			
		}
	}

	/**
	 * T is inferred as RuntimeException at the call site, so checked throwables pass without a
	 * throws clause; at runtime the original object is thrown. The return type lets callers write
	 * "throw".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
