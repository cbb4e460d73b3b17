/*
 * Downloads one URL into Fashion3g/music/fileName on external storage as an AsyncTask, resuming
 * from a byte offset saved in download_info. doInBackground calls startDownload. hasNoRecord
 * decides between a fresh download and a resume. prepareFile then opens the connection and target
 * file, and downloadFull or downloadRange copies 1024-byte chunks through a RandomAccessFile while
 * publishing percent progress. State is saved through the dao when the file completes or when the
 * static paused flag is seen, which every instance shares.
 */
package com.torlevia.music.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 * 下载管理器
 */
public final class DownloadTask extends AsyncTask {

    private DownloadInfo pDownloadInfo;

    private String fileName;

    /**
     * Being static, one setPaused(true) stops every running task of this class after its next
     * chunk, once its progress has been saved.
     */
    public static boolean paused = false;

    private String fileUrl;

    private HttpURLConnection connection;

    private File file;

    private DownloadDao dao;

    String savePath;

    public DownloadTask(Context context, String fileUrl, String fileName) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        dao = new DownloadDao(context);
        // savePath is set only when external storage is mounted; otherwise a message is printed
        // and savePath stays null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        } else {
            System.out.println("未发现SD卡");
        }
    }

    /**
     * 执行下戴前的准备工作
     */
    private void prepareFile() {
        try {
            // The connection is configured but not connected here, so downloadRange can still add
            // a Range header; any exception is printed and swallowed, leaving connection or file
            // possibly null for startDownload to check.
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(20000);
            getDownloadDir();
            getDownloadDir();
            // Target path is savePath + Fashion3g/music/ + the file name given to the constructor.
            File target = new File(savePath + "Fashion3g" + File.separator + "music" + File.separator + fileName);
            if (!target.exists()) {
                target.createNewFile();
            }
            file = target;
            if (!file.exists()) {
                file.createNewFile();
                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                raf.setLength(connection.getContentLength());
                raf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPaused(boolean paused) {
        DownloadTask.paused = paused;
    }

    /**
     * 下戴一个完整的文件
     * @param conn httpurl对象
     * @return 布尔值
     */
    private boolean downloadFull(HttpURLConnection conn) {
        try {
            // getResponseCode sends the request, so only a 200 response is read; any other code
            // falls through to return false.
            int HttpResponseCode = conn.getResponseCode();
            if (HttpResponseCode == HttpURLConnection.HTTP_OK) {
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                RandomAccessFile threadFile = new RandomAccessFile(file, "rwd");
                byte[] buffer = new byte[1024];
                int length = -1;
                // total starts from the stored completed count, which is 0 for a fresh download.
                int total = pDownloadInfo.getCompletedLoad();
                while ((length = inputStream.read(buffer)) != -1) {
                    // Seeking to total before each write keeps the file offset equal to the number
                    // of bytes received so far.
                    threadFile.seek(total);
                    total = total + length;
                    threadFile.write(buffer, 0, length);
                    // Progress is a Float percentage; for example, 1024 of 4096 bytes gives 25.0.
                    publishProgress((float) total / (float) pDownloadInfo.getFileSize() * 100);
                    pDownloadInfo.setCompletedLoad(total);
                    // Completion needs an exact match with fileSize. On completion or pause the
                    // info is passed to dao.insertInfo, and the return value tells the two apart.
                    if (total == pDownloadInfo.getFileSize()) {
                        dao.insertInfo(pDownloadInfo);
                        return true;
                    } else if (paused == true) {
                        dao.insertInfo(pDownloadInfo);
                        return false;
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block disconnects on every path, including the early returns inside the
            // loop.
            conn.disconnect();
        }
        return false;
    }

    /**
     * 找到文件存放的路径
     * @return 文件
     */
    private static File getDownloadDir() {
        // The path is built from getExternalStorageDirectory rather than savePath; the mkdirs
        // result is ignored, so an existing directory is fine.
        File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Fashion3g"
                + File.separator + "music");
        downloadDir.mkdirs();
        return downloadDir;
    }

    /**
     * 开始下载
     * @param fileUrl 路径
     * @return 布尔值
     */
    private boolean startDownload(String fileUrl) {
        // With no saved record for the URL the download starts from byte 0; otherwise the saved
        // row decides between resuming and restarting.
        if (hasNoRecord(fileUrl)) {
            prepareFile();
            if (connection == null || file == null) {
                // prepareFile failed to set up the connection or file, so nothing is downloaded.
                return true;
            }
            // Fresh state: start 0, completed 0, and both end point and size set to the content
            // length, which HttpURLConnection reports as -1 when unknown.
            pDownloadInfo = new DownloadInfo(0, connection.getContentLength(), 0, connection.getContentLength(), fileUrl);
            downloadFull(connection);
        } else {
            prepareFile();
            if (connection == null || file == null) {
                return true;
            }
            // The saved progress is read through the dao's own helper.
            SQLiteDatabase db = dao.dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select startpoint, endpoint,compeleteload,filesize,url from download_info where url=?",
                    new String[] { fileUrl });
            pDownloadInfo = cursor.moveToNext() ? new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor
                    .getInt(3), cursor.getString(4)) : null;
            cursor.close();
            db.close();
            // For example, a saved 3000 of 5000 bytes resumes through downloadRange, while a
            // finished 5000 of 5000 record is deleted with its file and the download restarts from
            // 0.
            if (pDownloadInfo.getCompletedLoad() < pDownloadInfo.getFileSize()) {
                downloadRange(connection);
            } else {
                dao.deleteInfo(fileUrl);
                if (file.exists()) {
                    file.delete();
                }
                pDownloadInfo = new DownloadInfo(0, connection.getContentLength(), 0, connection.getContentLength(), fileUrl);
                downloadFull(connection);
            }
        }
        connection.disconnect();
        // true is returned on every path; whether downloadFull or downloadRange finished is not
        // passed on.
        return true;
    }

    /**
     * 分段下载
     * @param conn httpurl对象
     * @return 布尔值
     */
    private boolean downloadRange(HttpURLConnection conn) {
        try {
            // The Range header must be set before connect(); for example, completed 2048 and end
            // point 4096 request "bytes=2048-4096".
            conn.setRequestProperty("Range", "bytes=" + pDownloadInfo.getCompletedLoad()
                    + "-" + pDownloadInfo.getEndPoint());
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            RandomAccessFile threadfile = new RandomAccessFile(file, "rwd");
            // One seek is enough here because each write then advances the file pointer
            // sequentially.
            threadfile.seek(pDownloadInfo.getCompletedLoad());
            byte[] buffer = new byte[1024];
            int length = -1;
            int total = pDownloadInfo.getCompletedLoad();
            while ((length = inputStream.read(buffer)) != -1) {
                total = total + length;
                threadfile.write(buffer, 0, length);
                publishProgress((float) total / (float) pDownloadInfo.getFileSize() * 100);
                pDownloadInfo.setCompletedLoad(total);
                if (total == pDownloadInfo.getFileSize()) {
                    // The URL already has a saved row on this path, so progress goes to
                    // dao.updateInfo rather than insertInfo.
                    dao.updateInfo(pDownloadInfo);
                    return true;
                } else if (paused == true) {
                    dao.updateInfo(pDownloadInfo);
                    return false;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查下载记录中是否没有该地址
     * @param fileUrl 下载地址
     * @return 没有记录时为true
     */
    public final boolean hasNoRecord(String fileUrl) {
        // Returns true only when no download_info row matches the URL; any matching row gives
        // false.
        SQLiteDatabase db = dao.dbHelper.getReadableDatabase();
        boolean hasRecord;
        Cursor cursor = db.rawQuery("select * from download_info where url=?", new String[] { fileUrl });
        if (cursor.moveToNext()) {
            hasRecord = true;
            cursor.close();
            db.close();
        } else {
            hasRecord = false;
            cursor.close();
            db.close();
        }
        return !hasRecord;
    }

    /**
     * 执行后台耗时操作
     */
    @Override
    protected final Object doInBackground(Object... params) {
        // The params are ignored; the URL comes from the constructor and the Boolean from
        // startDownload becomes the task result.
        return startDownload(fileUrl);
    }

    /**
     * 执行前预处理操作
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 进度更新
     */
    @Override
    protected final void onProgressUpdate(Object... values) {

    }
}
