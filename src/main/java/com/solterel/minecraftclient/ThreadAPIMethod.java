/*
 * Performs one API request on its own thread, then passes the body and status code to
 * FFM.apiCallback along with the unencoded method, data, methodType and args.
 */
package com.solterel.minecraftclient;

import java.net.URLEncoder;
import java.nio.charset.Charset;

class ThreadAPIMethod extends Thread
{
	final String data;
	final String method;
	final int requestType;
	final int methodType;
	final Object[] args;

	ThreadAPIMethod(String method, int requestType, String data, int methodType, Object ...args)
	{
		this.method = method;
		this.requestType = requestType;
		this.data = data;
		this.methodType = methodType;
		this.args = args;
	}

	@Override
	public void run() 
	{
		try {
			// Encoding everything and then restoring / ? = & keeps the path and query structure
			// while escaping other characters; "a b/c?x=1" becomes "a+b/c?x=1".
			String encodedMethod = URLEncoder.encode(method, Charset.defaultCharset().name());
			encodedMethod = encodedMethod.replace("%2F", "/");
			encodedMethod = encodedMethod.replace("%3F", "?");
			encodedMethod = encodedMethod.replace("%3D", "=");
			encodedMethod = encodedMethod.replace("%26", "&");
			
			String[] resp = null;
			String response = null;
			int code = 0;
			
			// 0 is GET, 1 POST, 2 PUT and 3 DELETE; any other value skips the request and reports
			// a null response with code 0.
			switch(requestType)
			{
				case 0: resp = HTTPGetPost.sendGetRequest(FFM.apiUrl + encodedMethod);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
				case 1: resp = HTTPGetPost.sendPostRequest(FFM.apiUrl + encodedMethod, data);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
				case 2: resp = HTTPGetPost.sendPutRequest(FFM.apiUrl + encodedMethod, data);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
				case 3: resp = HTTPGetPost.sendDeleteRequest(FFM.apiUrl + encodedMethod, data);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
			}

			// Any exception before or inside this call ends the thread without a callback.
			FFM.apiCallback(method, data, methodType, response, code, args);
		} catch(Exception ex){}
	}
}
