package com.bellafen.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AdFileCache { 

	static String getImageFileName(AdInfo ai, Orientation orientation){
				
		// The orientation's string form is part of the name, so each orientation is cached as a
		// separate file.
		return  "ABZ-Ad_" + ai.id + "_" + orientation + ".jpg";
	}
	
	/**
	 * The orientation whose file is read for the ad: its own, or the default one for a BOTH ad,
	 * which is cached once per orientation.
	 */
	static Orientation getReadOrientation(AdInfo ai){
		return ai.orientation == Orientation.BOTH ? AdFormats.getDefaultOrientation() : ai.orientation;
	}
	
	public static void deleteConfig(Context c){
		
		c.deleteFile("ABZ-cfg.abz");
		
	}
	
	/**
	 * Returns the ad associated with the AdInfo if it exists on disk.  Returns null otherwise
	 */
	public static Bitmap readAd(Context c, AdInfo ai){
		
		try {
			// A missing file is an IOException here, so it is logged and null is returned.
			InputStream is = c.openFileInput(getImageFileName(ai, getReadOrientation(ai)));
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			Logger.logErrorWithException("readAd() IOException", e);
		}
		return null;
	}
	
	/**
	 * Attempts to read the contents of the final configuration cache.  If not present
	 * or not readable then returns null
	 */
	public static String readConfig(Context c){
		
		try{
			FileInputStream fis = c.openFileInput("ABZ-cfg.abz");
			String json = StreamUtils.readString(fis);
			fis.close();
			return json;
		}catch(FileNotFoundException e){
			// This catch must precede the IOException catch because it is a subclass. Both cases
			// give null.
			return null;
		}catch(IOException ioe){ 
			return null;
		}
	}
	
	static String getTempFileName(AdInfo ai, Orientation orientation){

		return "ABZ-Ad_" + ai.id + "_" + orientation + ".tmp";
	}
	
	public static void writeConfig(Context c, String json) { 
		
		try {
			// MODE_PRIVATE replaces any earlier config, and a failed write is only logged.
			OutputStream os = c.openFileOutput("ABZ-cfg.abz", Context.MODE_PRIVATE);
			os.flush();
			os.write(json.getBytes());
			os.close();
		} catch (IOException e) {
			Logger.logErrorWithException("writeConfig() IOException", e);
		}
	}
		
	/**
	 * Copies the image from the InputStream into a temp file.  If the temp file is
	 * larger than 5000 bytes and the bitmap decoder can read its width/height, the
	 * temp file is renamed to the final image name and true is returned.  Otherwise
	 * the temp file is deleted and false is returned.  False is also returned if an
	 * IOException occurs.
	 * 
	 * @return if the ad was successfully cached
	 */
	public static boolean writeAd(Context c, InputStream is, AdInfo ai, Orientation orientation){		
		
		//write to tempfile
		try {
			
			// Writing under a temp name keeps a partial copy from ever appearing under the final
			// image name.
			OutputStream os = c.openFileOutput(getTempFileName(ai, orientation), Context.MODE_PRIVATE);
				
			try {
				StreamUtils.copy(is, os);
				os.flush();
			} finally {
				os.close();
			}
					
			File tempFile = c.getFileStreamPath(getTempFileName(ai, orientation));
			
			// see if the tempfile exists and if its reasonably large in size
			if(tempFile.isFile() && tempFile.canRead() && tempFile.length() > 5000){
								
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Reads only the header for width and height, without allocating pixels. The
				// decoder leaves both at -1 when the file is not a decodable image.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(tempFile.getPath(), opts);
								
				//if it doesn't have dimensions then it is not a usable image
				if(opts.outHeight == -1 || opts.outWidth == -1){
					// delete it since we know it doesn't have dimensions
					tempFile.delete();
					return false;
				}
								
				tempFile.renameTo(c.getFileStreamPath(getImageFileName(ai, orientation)));
				
				return true;
			}
			
			// missing, unreadable or too small so remove it
			tempFile.delete();
			
		} catch (IOException e) {			
			Logger.logErrorWithException("writeAd() IOException", e);
			// a partial copy is removed
			c.getFileStreamPath(getTempFileName(ai, orientation)).delete();
		}
		
		return false;
	}
		
}
