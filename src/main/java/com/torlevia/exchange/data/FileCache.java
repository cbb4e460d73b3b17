package com.torlevia.exchange.data;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache for downloaded images. Each file is named after the hash of its URL, inside a
 * directory picked by platType.
 */
public final class FileCache
{
    private File cacheDir;
    
    public FileCache(Context context, int platType)
    {
        // Find the dir to save cached images.
        // check the OS to determine if an external storage is available. Use personal app cache if not
        if (android.os.Environment.getExternalStorageState().equals("mounted"))
        {
        	// With external storage mounted, platType must be 0 to 5; any other value leaves
        	// cacheDir unset.
        	switch (platType){
        		case 0:
			        cacheDir =
			            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fashion3g/GoodsCache/FlowImages/");

			        break;
        		case 1:
    				cacheDir =
    	                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fashion3g/GoodsCache/ThumbImages/");
    		      
    				break;
        		case 2:
    				cacheDir =
    	                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fashion3g/GoodsCache/DetailImages/");
    		      
    				break;
        		case 3:
    				cacheDir =
    		            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fashion3g/music/singer/");
    		      
    				break;
        		case 4:
    				cacheDir =
    	                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fashion3g/AdsImages/DetailImages/");
    		      
    				break;
        		case 5:
    				cacheDir =
    	                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fashion3g/AdsImages/MusicImages/");
    		      
    				break;
        	}
        }
        else
        {
		      // Without mounted external storage, platType is ignored and every type shares the
		      // app's internal cache directory.
		      cacheDir = context.getCacheDir();
        }

        // mkdirs also creates missing parent folders. Its result is not checked, so a failure only
        // shows when a file is written.
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /** Simple I/O stream copy helper. */
    private static void copyStream(InputStream src, OutputStream dest)
    {
        try
        {
        	byte[] buf = new byte[1024];
			int read = 0;
              
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while( (read = src.read(buf, 0, buf.length)) != -1)
				dest.write(buf, 0, read);
        }
        catch (IOException ioe)
        {
            // A read or write error is printed and rethrown unchecked, so that saveStream can
            // remove the partly written file.
            ioe.printStackTrace();
            throw new IllegalStateException(ioe);
        }
    }

    /**
     * Different URLs with equal hash codes share one file; for example, "Aa" and "BB" both hash to
     * 2112. Names can start with '-' because hash codes may be negative.
     */
    public File getFile(String url) {
        // Images are identified by the hashcode of their URL.
        String filename = String.valueOf(url.hashCode());
        
        // Only builds the path; the file may not exist yet.
        File f = new File(cacheDir, filename);
        return f;
    }

    public void saveStream(String url, InputStream stream)
    {
        OutputStream os = null;
        boolean saved = false;
        
        try
        {
            // Opening the file truncates any earlier copy with the same name.
            os = new FileOutputStream(getFile(url));
            copyStream(stream, os);
            saved = true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            // copyStream has already printed the cause.
        }
        finally
        {
            // The input stream is not closed here; the caller owns it.
            if (os != null)
            {
            	try
            	{
            		os.close();
            	}
            	catch(IOException e)
            	{
            		e.printStackTrace();
            	}
            }
            // A partly written file must not be left behind as a cached image.
            if (!saved)
            {
            	getFile(url).delete();
            }
        }
    }
}
