/*
 * The first call writes the raw resource zq_city to <cache dir>/Fashion3g/city.db, and later calls
 * find the file and do nothing. The bytes go to city.db.tmp in the same folder and are renamed
 * only after the streams are flushed and closed, so city.db appears only once its full contents
 * have been written. closeDatabase closes the held database only when one is set.
 */
package com.torlevia.zqinfo.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torlevia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Copies the bundled city database into the cache directory when it is not there yet
public final class CityDbCopier
{

    private final int bufferSize = 1024;
    private Context context;
    private SQLiteDatabase database;

    public CityDbCopier(Context context1)
    {
        context = context1;
    }

    public final void copyCityDb()
    {
        try
        {
            // ClassifyActivity.cityDbFile builds the same path, and both must stay in step for the
            // reader to find the copy.
            File file = new File((new StringBuilder()).append(context.getCacheDir()).append("/Fashion3g/city.db").toString());
            if (!file.exists())
            {
                File file1 = new File((new StringBuilder()).append(context.getCacheDir()).append("/Fashion3g").toString());
                Log.i("pmsPaht", (new StringBuilder()).append("pmsPaht: ").append(file1.getPath()).toString());
                // Creates Fashion3g and any missing parents so the stream below can open a file
                // there. If that fails, opening the stream throws, and the catch prints it.
                file1.mkdirs();
                InputStream inputstream = context.getResources().openRawResource(R.raw.zq_city);
                File tmpFile = new File(file1, "city.db.tmp");
                FileOutputStream fileoutputstream = new FileOutputStream(tmpFile);
                byte abyte0[] = new byte[1024];
                // Copies in 1024-byte chunks and stops when read returns a count of zero or less,
                // which it does at the end of the resource.
                do
                {
                    int i = inputstream.read(abyte0);
                    if (i <= 0)
                        break;
                    fileoutputstream.write(abyte0, 0, i);
                } while (true);
                fileoutputstream.flush();
                fileoutputstream.close();
                inputstream.close();
                // An interrupted copy leaves only city.db.tmp behind, so the next call sees no
                // city.db and rewrites the temp file from the start.
                tmpFile.renameTo(file);
            }
            return;
        }
        catch (IOException ioexception)
        {
            // The error is only printed, so the caller gets no signal that city.db may still be
            // missing.
            ioexception.printStackTrace();
        }
    }

    public final void closeDatabase()
    {
        if (database != null)
            database.close();
    }
}
