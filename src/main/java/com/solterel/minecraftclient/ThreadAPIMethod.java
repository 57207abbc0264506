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
			String strnewmethod = URLEncoder.encode(method, Charset.defaultCharset().name());
			strnewmethod = strnewmethod.replace("%2F", "/");
			strnewmethod = strnewmethod.replace("%3F", "?");
			strnewmethod = strnewmethod.replace("%3D", "=");
			strnewmethod = strnewmethod.replace("%26", "&");
			
			String[] resp = null;
			String response = null;
			int code = 0;
			
			switch(requestType)
			{
				case 0: resp = HTTPGetPost.sendGetRequest(FFM.apiUrl + strnewmethod);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
				case 1: resp = HTTPGetPost.sendPostRequest(FFM.apiUrl + strnewmethod, data);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
				case 2: resp = HTTPGetPost.sendPutRequest(FFM.apiUrl + strnewmethod, data);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
				case 3: resp = HTTPGetPost.sendDeleteRequest(FFM.apiUrl + strnewmethod, data);
				response = resp[0];
				code = Integer.valueOf(resp[1]);
				break;
			}

			FFM.apiCallback(method, data, methodType, response, code, args);
		} catch(Exception ex){}
	}
}
