package com.solterel.minecraftclient;

import java.awt.image.BufferedImage;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

import unnamed.arx;
import unnamed.bar;
import unnamed.bat;
import unnamed.jz;

public class ImageGLHelper
{
	private IntBuffer singleIntBuffer;
	private Map urlToImageDataMap;
	private jz textureNameToImageMap;

	private static ImageGLHelper instance = null; // Not thread safe

	/**
	 * Use this instead of the constructor to get the ImageGLHelper instance.
	 * 
	 * @return The ImageGLHelper singleton
	 */
	public static ImageGLHelper getSingleton()
	{
		if (ImageGLHelper.instance == null)
		{
			ImageGLHelper.instance = new ImageGLHelper();
		}

		return ImageGLHelper.instance;
	}

	public ImageGLHelper()
	{
		this.singleIntBuffer = arx.f(1);
		this.urlToImageDataMap = new HashMap();
		this.textureNameToImageMap = new jz();
	}

	/**
	 * Allocates an OpenGL texture name and loads the supplied BufferedImage into where it points.
	 * 
	 * @param bufferedImage
	 *            The BufferedImage containing the texture to load
	 * @return The name of an OpenGL texture
	 */
	public int allocateAndSetupTexture(BufferedImage bufferedImage)
	{
		// Clearing resets the position, so each allocation writes at index 0, where get(0) reads
		// it.
		this.singleIntBuffer.clear();
		arx.a(this.singleIntBuffer); // Allocate 1 texture name
		int textureName = this.singleIntBuffer.get(0);
		MinecraftFriendz.loadTexture(bufferedImage, textureName); // Upload the image into the texture
		this.textureNameToImageMap.a(textureName, bufferedImage); // Map textureName to bufferedImage
		return textureName;
	}

	/**
	 * Binds an image on another server once it's downloaded.
	 * 
	 * @param location
	 *            The URL of the image on the other server
	 * @param minecraftImageResource
	 *            The location of the minecraft image resource to fall back to (eg: /title/logo.png)
	 * @return The texture of the downloadable image
	 */
	public int getTextureForDownloadableImage(String location, String minecraftImageResource)
	{
		bar imageData = (bar) this.urlToImageDataMap.get(location);

		if (imageData != null && imageData.a != null)
		{
			if (!imageData.d)
			{
				// A negative c means no texture name has been allocated for this image yet, so one
				// is allocated. Otherwise the existing name is reused and the image is uploaded
				// into it again.
				if (imageData.c < 0)
				{
					imageData.c = this.allocateAndSetupTexture(imageData.a);
				}
				else
				{
					MinecraftFriendz.loadTexture(imageData.a, imageData.c);
				}

				// Later calls skip the upload while d stays true. Until c is non-negative, the
				// caller gets the fallback resource, or -1 when that is null.
				imageData.d = true;
			}
		}

		// Fall back to minecraftImageResource if there is no downloaded texture yet
		return imageData != null && imageData.c >= 0 ? imageData.c : minecraftImageResource == null ? -1 : Minecraft.x().o.b(minecraftImageResource);
	}

	/**
	 * Starts tracking the image data for a given URL, or increments the reference count of existing image data.
	 * @param location
	 *            the URL of the image on the other server
	 * @param bufferImageConverter
	 *            the image buffer used for the downloaded image
	 * @return the existing image data, or null if it was newly created
	 */
	public bar obtainImageData(String location, bat bufferImageConverter)
	{
		bar imageData = (bar) this.urlToImageDataMap.get(location);
		
		if (imageData == null)
		{
			this.urlToImageDataMap.put(location, new bar(location, bufferImageConverter));
		}
		else
		{
			++imageData.b;
		}
		
		// This is null on the first request for a location, even though an entry was just stored.
		// So callers only receive entries that already existed.
		return imageData;
	}
}
