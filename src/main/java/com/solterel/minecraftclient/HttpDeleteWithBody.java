/*
 * Sends DELETE to a URL given as a string, and accepts a body like a POST because it extends the
 * entity-enclosing base.
 */
package com.solterel.minecraftclient;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * A DELETE request that carries a body, which HttpClient's own HttpDelete does not allow.
 */
public class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase
{
	public HttpDeleteWithBody(String url)
	{
		setURI(URI.create(url));
	}

	@Override
	public String getMethod()
	{
		return "DELETE";
	}
}
