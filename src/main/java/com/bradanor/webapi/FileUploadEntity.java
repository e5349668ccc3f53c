/*
 * Builds a multipart/related upload body from a JSON text part and a file part, then streams it to
 * an HTTP request. The constructor reads the whole file once to compute its MD5, fixes the two
 * part headers as bytes and totals the body length. Each writeTo call sends the header bytes, the
 * file from its start and the closing trailer, reporting cumulative progress to an optional
 * listener.
 */
package com.bradanor.webapi;

import com.bradanor.webapi.BaronWebConnector.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * Allows files to be streamed as part of a request 
 */
public final class FileUploadEntity implements HttpEntity, Closeable
{
	private final static String BOUNDARY = "SEPARATOR-1d17f355-3928-49c9-979c-b8db85aa70d8";
	/**
	 * The trailer starts with CRLF because the file bytes end without one, so the closing boundary
	 * begins on its own line.
	 */
	public final static byte[] TRAILER = String.format("\r\n--%s--", BOUNDARY).getBytes();
	
	public final FileInputStream file;
	public final FileChannel fileChannel;
	public final long contentLength;
	public final byte[] header;
	public final byte[] buffer;
	public final String body;
	public final String fileContentType;
	public final ProgressListener progressListener;
	
	public FileUploadEntity(String body, String fileContentType, FileInputStream file, ProgressListener progressListener) throws IOException 
	{
		this.file = file;
		this.fileChannel = file.getChannel();
		this.body = body;
		this.fileContentType = fileContentType;
		// One 1024-byte buffer serves both the MD5 pass and every writeTo call.
		this.buffer = new byte[1024];
		
		// Compute the MD5 sum for the file.
		MessageDigest md = null; 
		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IOException( "Failed to process file for upload", e);
		} 
		int byteRead;
		// Hashing reads the file to its end, leaving its position there; writeTo rewinds before
		// sending.
		while (-1 != (byteRead = file.read(buffer)))
		{
			md.update(buffer, 0, byteRead);
		}
		// The standard alphabet is used here, so any padding is a plain "=" rather than the
		// URL-escaped form.
		String md5sumString = Util.base64encode(md.digest(), false);
		
		// setup small header
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		PrintStream fstream = new PrintStream(stream);
		try
		{
			fstream.format("--%s\r\n", BOUNDARY);
			fstream.print("Content-Type: application/json\r\n");
			fstream.print("\r\n");
			fstream.print(this.body + "\r\n");
            fstream.format("--%s\r\n", BOUNDARY);
			fstream.format("Content-Type: %s\r\n", fileContentType);
			fstream.format("Content-Length: %d\r\n", fileChannel.size());
			fstream.format("Content-MD5: %s\r\n", md5sumString);
			fstream.print("\r\n");
            fstream.flush();
            
            header = stream.toByteArray();
		}
		finally
		{
			fstream.close();
		}
		
		// compute length
		contentLength = TRAILER.length + header.length + fileChannel.size();
		this.progressListener = progressListener;
	}
	
	/**
	 * Repeatable only because writeTo rewinds the channel on each call.
	 */
	public boolean isRepeatable() { return true; }
	public boolean isChunked() { return false; }
	public long getContentLength() { return contentLength; }
	public Header getContentType() { return new BasicHeader("Content-Type", "multipart/related; boundary=" + BOUNDARY); }
	public Header getContentEncoding() { return null; }
	/**
	 * The body can only be obtained through writeTo.
	 */
	public InputStream getContent() { throw new IllegalStateException("getConent not supported"); }
	public void consumeContent() { }
	public boolean isStreaming() { return false; }
	public void writeTo(OutputStream stream) throws IOException 
	{
        stream.write(header);
        long totalBytes = header.length;
        if (progressListener != null) progressListener.onFileUploadProgress(totalBytes, contentLength);
        
        // A FileInputStream shares its position with its channel, so this rewinds the stream read
        // below.
        fileChannel.position(0);
        int byteRead;
        while (-1 != (byteRead = file.read(buffer)))
        {
			stream.write(buffer, 0, byteRead);
        	totalBytes += byteRead;
            if (progressListener != null) progressListener.onFileUploadProgress(totalBytes, contentLength);
        }
        stream.write(TRAILER);
        // With the example above, the listener sees 200, then running totals up to 1200, then
        // contentLength once the trailer is written.
        if (progressListener != null) progressListener.onFileUploadProgress(contentLength, contentLength);
	}
	
	public void close()
	{
	}
}
