/*
 * Sends JSON HTTP requests (DELETE with a body, GET, POST, PUT) through Apache HttpClient. Each
 * returns a two-element array: the body text at index 0 and the status code as a string at index
 * 1, e.g. {"{}", "404"}. Every request carries the x-mcf-client header and an x-device-id computed
 * by getMAC for that call. Any status, including errors, still yields an array; only an exception,
 * whose stack trace prints, returns null, so callers must check for null before indexing.
 */
package com.solterel.minecraftclient;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HTTPGetPost {

	/**
	 * Formats the hardware address of the interface bound to the local host address as hex pairs
	 * joined by hyphens.
	 */
	public static String getMAC() {
		try {
			InetAddress ip = InetAddress.getLocalHost();
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			byte[] mac = network.getHardwareAddress();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mac.length; i++) {
				// %02X prints a byte as unsigned, so bytes 0x0A and 0xF3 give "0A-F3"; no hyphen
				// follows the last pair.
				sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));        
			}
			return sb.toString();
		} catch (Exception ex) {}
		// Reached when the interface or its hardware address comes back null and dereferencing it
		// throws, or when the lookup itself fails.
		return "undetectable_device_id";
	}

	public static String[] sendDeleteRequest(String requestURL, String requestParams) {
		try{
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpDeleteWithBody httpDelete = new HttpDeleteWithBody(requestURL);
			// There is no null check here as in POST and PUT, so a null requestParams makes the
			// StringEntity constructor throw and the method returns null.
			httpDelete.setEntity(new StringEntity(requestParams));

			httpDelete.setHeader("x-mcf-client", "mod");
			httpDelete.setHeader("x-device-id", getMAC());
			httpDelete.setHeader("Accept", "application/json");
			httpDelete.setHeader("Content-type", "application/json");
			HttpResponse response = httpclient.execute(httpDelete);
			HttpEntity entity = response.getEntity();
			String resp = EntityUtils.toString(entity);
			// The body is read into resp before the entity is consumed, and the status line is
			// still readable afterwards.
			EntityUtils.consume(entity);
			String code = String.valueOf(response.getStatusLine().getStatusCode());
			httpDelete.releaseConnection();
			
			String[] result = {resp, code};
			return result;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	public static String[] sendGetRequest(String requestURL) {
		try{
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(requestURL);
			// GET sends no body and no Content-type header.
			httpGet.setHeader("Accept", "application/json");
			httpGet.setHeader("x-mcf-client", "mod");
			httpGet.setHeader("x-device-id", getMAC());
			HttpResponse response = httpclient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			String resp = EntityUtils.toString(entity);
			EntityUtils.consume(entity);
			String code = String.valueOf(response.getStatusLine().getStatusCode());
			httpGet.releaseConnection();
			
			String[] result = {resp, code};
			return result;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	public static String[] sendPostRequest(String requestURL, String requestParams) {
		try{
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(requestURL);
			// A null requestParams sends the POST with no body instead of failing.
			if (requestParams!=null) {
				httpPost.setEntity(new StringEntity(requestParams)); 
			}
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			httpPost.setHeader("x-mcf-client", "mod");
			httpPost.setHeader("x-device-id", getMAC());
			HttpResponse response = httpclient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			String resp = EntityUtils.toString(entity);
			EntityUtils.consume(entity);
			String code = String.valueOf(response.getStatusLine().getStatusCode());
			httpPost.releaseConnection();
			
			String[] result = {resp, code};
			return result;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	public static String[] sendPutRequest(String requestURL, String requestParams) {
		try{
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPut httpPut = new HttpPut(requestURL);
			// As with POST, null params mean an empty-bodied PUT.
			if (requestParams!=null) {
				httpPut.setEntity(new StringEntity(requestParams)); 
			}
			httpPut.setHeader("Accept", "application/json");
			httpPut.setHeader("Content-type", "application/json");
			httpPut.setHeader("x-mcf-client", "mod");
			httpPut.setHeader("x-device-id", getMAC());
			HttpResponse response = httpclient.execute(httpPut);
			HttpEntity entity = response.getEntity();
			String resp = EntityUtils.toString(entity);
			EntityUtils.consume(entity);
			String code = String.valueOf(response.getStatusLine().getStatusCode());
			httpPut.releaseConnection();
			
			String[] result = {resp, code};
			return result;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

}
