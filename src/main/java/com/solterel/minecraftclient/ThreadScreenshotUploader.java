/*
 * Builds a JSON body holding the description and the file's bytes as Base64, then sends it to the
 * screenshots route with the session token in the query.
 */
package com.solterel.minecraftclient;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Posts a screenshot with its description; the answer reaches FFM.apiCallback.
 */
public class ThreadScreenshotUploader extends Thread
{
	private final File file;
	private final String description;

	ThreadScreenshotUploader(File file, String description)
	{
		this.file = file;
		this.description = description;
	}

	@Override
	public void run()
	{
		try
		{
			JSONObject data = new JSONObject();
			data.put("description", description);
			data.put("image", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
			// run() is called instead of start(), so the request and its handling execute on this
			// upload thread.
			new ThreadAPIMethod("screenshots?sessionToken=" + FFM.sessionToken, 1, data.toString(), APIMethods.uploadScreenshot).run();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
