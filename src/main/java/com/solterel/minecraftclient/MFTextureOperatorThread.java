/*
 * Loads one image for MFTextureOperator on a background thread and reports back either the image
 * or a failure.
 */
package com.solterel.minecraftclient;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

public class MFTextureOperatorThread implements Runnable{
	
	// -------------------------------------------------
	// Variables
	// -------------------------------------------------
	private Object[] data;
	private MFTextureOperator operator;
	
	// -------------------------------------------------
	// Constructor
	// -------------------------------------------------
	public MFTextureOperatorThread(Object[] data, MFTextureOperator operator){
		this.data = data;
		this.operator = operator;
	}
	
	// -------------------------------------------------
	// Run
	// -------------------------------------------------
	public void run(){
		// Download
		try{
			Image image;
			// data[0] chooses the source: a URL, a classpath resource found relative to FFM.mc's
			// class, or a File. Any other type returns without reporting anything.
			if(data[0] instanceof URL){
				URL url = (URL) data[0];
				image = ImageIO.read(url);
			}else if(data[0] instanceof String){
				image = ImageIO.read(FFM.mc.getClass().getResource((String) data[0]));
			}else if(data[0] instanceof File){
				image = ImageIO.read((File) data[0]);
			}else
				return;
			
			// data[1] and data[2] are added to the image's own size, so a 16x16 image with 2 and 2
			// gets an 18x18 ARGB canvas.
			BufferedImage bufferedImage = new BufferedImage(image.getWidth(null) + (Integer) data[1], image.getHeight(null) + (Integer) data[2], BufferedImage.TYPE_INT_ARGB);
			
			Graphics2D g = bufferedImage.createGraphics();
			g.drawImage(image, null, null);
			
			operator.addtempTexture(bufferedImage, data);
		}catch(Exception ex){
			// Any exception, such as a missing resource or an unreadable image, counts one failure
			// against the source's string form.
			operator.addtempFailed(data[0].toString());
		}
	}
}
