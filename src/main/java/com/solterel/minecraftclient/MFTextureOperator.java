/*
 * Caches textures loaded from files, classpath resources or URLs, keyed by the id each receives on
 * upload, and loads missing ones on background threads. Each getTexture call first runs
 * refreshtempTexture and refreshtempFailed. These drop finished threads and move what worker
 * threads left in the temporary maps into texturelist and failedlist. The call then returns the
 * cached id, or returns 0 and starts a MFTextureOperatorThread, unless a load for the same request
 * is running or the source has failed ten times. Callers therefore keep calling until a nonzero id
 * comes back.
 */
package com.solterel.minecraftclient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MFTextureOperator {

	// ---------------------------------------------------------------
	// Singleton
	// ---------------------------------------------------------------
	private static MFTextureOperator instance = null;
	/**
	 * Lazily creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static MFTextureOperator getSingleton(){
		if(instance == null)
			instance = new MFTextureOperator();
		return instance;
	}
	
	// ---------------------------------------------------------------
	// Variables
	// ---------------------------------------------------------------
	private HashMap texturelist;
	/**
	 * Maps a loaded BufferedImage to its request array until refreshtempTexture uploads it; worker
	 * threads write it only through addtempTexture.
	 */
	private HashMap temptexturelist;
	/**
	 * Each element is a single Map.Entry from a request array {source, width, height} to the
	 * Thread loading it.
	 */
	private ArrayList downloadthreads;
	/**
	 * Failure counts per source string, merged from tempfailedlist; a count of 10 or more stops
	 * further loads of that source.
	 */
	private HashMap failedlist;
	private HashMap tempfailedlist;
	/**
	 * Source strings of running loads, checked so that a second thread is never started for the
	 * same source, whatever the requested size.
	 */
	public ArrayList runningthreadnames;
	
	// ---------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------
	public MFTextureOperator(){
		texturelist = new HashMap(); // Done textures
		temptexturelist = new HashMap(); // Want to add textures
		downloadthreads = new ArrayList(); // Running downloadthreads
		failedlist = new HashMap();
		tempfailedlist = new HashMap();
		runningthreadnames = new ArrayList();
	}
	
	// ---------------------------------------------------------------
	// Tempfaileds
	// ---------------------------------------------------------------
	public synchronized void addtempFailed(String file){
		try{
			if(tempfailedlist.containsKey(file)){
				// Repeated failures raise the count, so three failures before the next merge leave
				// 3 here.
				tempfailedlist.put(file, (Integer) tempfailedlist.get(file) + 1);
				System.out.println(file);
			}else
				tempfailedlist.put(file, 1);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// ---------------------------------------------------------------
	// Functions for temptextures (Thread -> Mine)
	// ---------------------------------------------------------------
	public synchronized void addtempTexture(BufferedImage bufferedImage, Object[] data){
		try{
			// Keyed by the image object itself, so each finished load is a separate entry.
			temptexturelist.put(bufferedImage, data);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// ---------------------------------------------------------------
	// Functions for textures
	// ---------------------------------------------------------------
	public void addTexture(Integer id, Object[] data){
		try{
			texturelist.put(id, data);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// ---------------------------------------------------------------
	// Functions for textures from file
	// ---------------------------------------------------------------
	public Integer getTexture(File file, Integer width, Integer height){
		try{
			refreshtempTexture();
			refreshtempFailed();
			
			// A cached entry matches only when source, width and height all agree as
			// case-insensitive strings, in the {source, width, height} order built below.
			for (Iterator keyIterator = texturelist.keySet().iterator(); keyIterator.hasNext();) {
			    Object key = keyIterator.next();
			    Object[] data = (Object[]) texturelist.get(key);
				
			    if (data[0].toString().equalsIgnoreCase(file.toString())
			    		&& data[1].toString().equalsIgnoreCase(width.toString())
			    		&& data[2].toString().equalsIgnoreCase(height.toString()))
			    	return (Integer) key;
			}
			Object[] requestData = new Object[3];
			requestData[0] = file;
			requestData[1] = width;
			requestData[2] = height;
				
			boolean exists = false;
			for(Iterator iter = downloadthreads.iterator(); iter.hasNext(); ) {
				Object entry = iter.next();
				Object[] data = (Object[]) ((Map.Entry)entry).getKey();
				
    		    if (requestData[0].toString().equalsIgnoreCase(data[0].toString())
    		    		&& requestData[1].toString().equalsIgnoreCase(data[1].toString())
    		    		&& requestData[2].toString().equalsIgnoreCase(data[2].toString())){
    		    	// A thread for this exact request is still listed, so the texture is not ready
    		    	// and 0 is returned.
    		    	return 0;
    		    }
			}
			
			// Blocks a second load of the same source even when width or height differ.
			if(runningthreadnames.contains(file.toString()))
				exists = true;
			
			boolean failed = false;
			if(failedlist.containsKey(requestData[0].toString())){
				Integer tries = (Integer) failedlist.get(requestData[0].toString());
				// Once ten failures are counted, the count is pinned at 10 and no new load starts
				// for this source; a merged count of 12, for example, is reset to 10.
				if(tries >= 10){
					failedlist.put(requestData[0].toString(), 10);
					failed = true;
				}
			}
			
			if(!exists && !failed){
				Thread t = new Thread(new MFTextureOperatorThread(requestData, this), "DownloadTexture: "+file.toString());
				
				// refreshtempTexture removes this name again once the thread has ended.
				runningthreadnames.add(file.toString());
				
				// A one-entry HashMap yields a Map.Entry whose key is the request and whose value
				// is the thread, which is how refreshtempTexture reads it back.
				HashMap temp = new HashMap();
				temp.put(requestData, t);
				
			    for (Object item : temp.entrySet()) {
			    	downloadthreads.add(item);
			    }
				
				t.start();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Also reached when a load was just started or is barred by failures, so 0 does not tell
		// pending from failed.
		return 0;
	}
	
	// ---------------------------------------------------------------
	// getTextureFile
	// ---------------------------------------------------------------
	public Integer getTexture(String file, Integer width, Integer height){
		try{
			refreshtempTexture();
			refreshtempFailed();
			
			for (Iterator keyIterator = texturelist.keySet().iterator(); keyIterator.hasNext();) {
			    Object key = keyIterator.next();
			    Object[] data = (Object[]) texturelist.get(key);
				
			    // This variant compares with equals, so source, width and height must match
			    // exactly and have the same types.
			    if (data[0].equals(file)
			    		&& data[1].equals(width)
			    		&& data[2].equals(height))
			    	return (Integer) key;
			}
			Object[] requestData = new Object[3];
			requestData[0] = file;
			requestData[1] = width;
			requestData[2] = height;
				
			boolean exists = false;
			for(Iterator iter = downloadthreads.iterator(); iter.hasNext(); ) {
				Object entry = iter.next();
				
				Object[] data = (Object[]) ((Map.Entry)entry).getKey();

    		    if (requestData[0].toString().equalsIgnoreCase(data[0].toString())
    		    		&& requestData[1].toString().equalsIgnoreCase(data[1].toString())
    		    		&& requestData[2].toString().equalsIgnoreCase(data[2].toString())){
    		    	return 0;
    		    }
			}
			
			if(runningthreadnames.contains(file))
				exists = true;
			
			// Starts a load only if none is running for this path and fewer than ten failures are
			// recorded for it.
			if(!exists && !(failedlist.containsKey(file) && (Integer) failedlist.get(file) >= 10)){
				Thread t = new Thread(new MFTextureOperatorThread(requestData, this), "getTextureFile: "+file);
				
				runningthreadnames.add(file);
				
				HashMap temp = new HashMap();
				temp.put(requestData, t);
				
			    for (Object item : temp.entrySet()) {
			    	downloadthreads.add(item);
			    }
				
				t.start();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}
	
	// ---------------------------------------------------------------
	// Functions for textures by url
	// ---------------------------------------------------------------
	public Integer getTexture(URL url, Integer width, Integer height){
		try{
			refreshtempTexture();
			refreshtempFailed();
			
			for (Iterator keyIterator = texturelist.keySet().iterator(); keyIterator.hasNext();) {
			    Object key = keyIterator.next();
			    Object[] data = (Object[]) texturelist.get(key);
				
			    // URLs are matched by their string form, ignoring case.
			    if (data[0].toString().equalsIgnoreCase(url.toString())
			    		&& data[1].toString().equalsIgnoreCase(width.toString())
			    		&& data[2].toString().equalsIgnoreCase(height.toString()))
			    	return (Integer) key;
			}
			Object[] requestData = new Object[3];
			requestData[0] = url;
			requestData[1] = width;
			requestData[2] = height;
				
			boolean exists = false;
			for(Iterator iter = downloadthreads.iterator(); iter.hasNext(); ) {
				Object entry = iter.next();
				Object[] data = (Object[]) ((Map.Entry)entry).getKey();
				
    		    if (requestData[0].toString().equalsIgnoreCase(data[0].toString())
    		    		&& requestData[1].toString().equalsIgnoreCase(data[1].toString())
    		    		&& requestData[2].toString().equalsIgnoreCase(data[2].toString())){
    		    	return 0;
    		    }
			}
			
			if(runningthreadnames.contains(url.toString()))
				exists = true;
			
			boolean failed = false;
			if(failedlist.containsKey(requestData[0].toString())){
				Integer tries = (Integer) failedlist.get(requestData[0].toString());
				if(tries >= 10){
					failedlist.put(requestData[0].toString(), 10);
					failed = true;
				}
			}
			
			if(!exists && !failed){
				Thread t = new Thread(new MFTextureOperatorThread(requestData, this), "DownloadTexture: "+url.toString());
				
				runningthreadnames.add(url.toString());
				
				HashMap temp = new HashMap();
				temp.put(requestData, t);
				
			    for (Object item : temp.entrySet()) {
			    	downloadthreads.add(item);
			    }
				
				t.start();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}
	/**
	 * Adds pending counts onto the stored ones and clears them; a stored 4 plus a pending 3 gives
	 * 7.
	 */
	public synchronized void refreshtempFailed(){
		try{
			for (Iterator iter = tempfailedlist.keySet().iterator(); iter.hasNext(); ) {
				Object data = iter.next();
				Integer nr = 0;
				if(failedlist.containsKey(data)){
					nr = (Integer) failedlist.get(data);
				}
				failedlist.put(data, nr+(Integer) tempfailedlist.get(data));
				iter.remove();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	public synchronized void refreshtempTexture(){
		try{
			for(Iterator iter = downloadthreads.iterator(); iter.hasNext(); ) {
				Object entry = iter.next();
				Thread t = (Thread) ((Map.Entry)entry).getValue();
				Object[] data = (Object[]) ((Map.Entry)entry).getKey();
				// Finished threads are dropped whether they succeeded or failed, since any result
				// was put in a temporary map before the thread ended.
				if(!t.isAlive()){
					iter.remove();
					runningthreadnames.remove(data[0].toString());
				}
			}
			
			for (Iterator iter = temptexturelist.keySet().iterator(); iter.hasNext(); ) {
				Object bufferedImage = iter.next();
				// The int returned by the upload becomes the texturelist key that getTexture hands
				// back.
				Integer id = FFM.mc.field_71446_o.func_78353_a((BufferedImage) bufferedImage);
				addTexture(id, (Object[]) temptexturelist.get(bufferedImage));
				iter.remove();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
