package com.bradanor.webapi;

import org.apache.http.client.HttpClient;

/**
 * Cache factory for executors; each new one shares the connector's HttpClient.
 */
public final class ExecutorFactory implements Util.Factory<ApiRequestExecutor>
{
	public final BaronWebConnector connector;
	public ExecutorFactory(BaronWebConnector connector)
	{
		this.connector = connector;
	}
	
	@Override
	public ApiRequestExecutor create()
	{
		return new ApiRequestExecutor(connector);
	}

	@Override
	public void recycle(ApiRequestExecutor oldWorker)
	{	// the HttpClient belongs to the connector, so nothing is released here
		final HttpClient httpClient = oldWorker.httpClient;
	}
}
