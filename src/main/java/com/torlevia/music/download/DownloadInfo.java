/*
 * Holds one download's state: its byte range, the bytes completed so far, the total size and the
 * URL. Only completedLoad changes after construction; DownloadTask advances it after each written
 * chunk and compares it with fileSize to detect completion.
 */
package com.torlevia.music.download;

/**
 *
 * 下载
 */
public final class DownloadInfo {

    private int startPoint;

    private int endPoint;

    private int completedLoad;

    private int fileSize;

    private String url;

    /**
     * The parameter order (start, end, completed, size, url) matches the column order DownloadTask
     * selects from download_info.
     */
    public DownloadInfo(int startPoint, int endPoint, int completedLoad, int fileSize, String url) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.url = url;
        this.fileSize = fileSize;
        this.completedLoad = completedLoad;
    }

    public final int getStartPoint() {
        return startPoint;
    }

    public final void setCompletedLoad(int completedLoad) {
        this.completedLoad = completedLoad;
    }

    public final int getEndPoint() {
        return endPoint;
    }

    public final String getUrl() {
        return url;
    }

    public final int getFileSize() {
        return fileSize;
    }

    public final int getCompletedLoad() {
        return completedLoad;
    }
}
