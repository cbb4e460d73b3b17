package com.torlevia.music.content;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地歌曲扫描：先列出存储卡上存有 mp3 的文件夹，再把选中文件夹里的歌曲写入歌曲库
 */
final class MusicScanner {

	private static final String UNKNOWN_ARTIST = "未知歌手";
	private static final String UNKNOWN_ALBUM = "未知专辑";

	private final Context context;

	MusicScanner(Context context) {
		this.context = context;
	}

	/**
	 * 列出外部存储中直接存有歌曲的文件夹，每项的名称是文件夹的完整路径
	 */
	final List scanAll() {
		List folders = new ArrayList();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			collectFolders(Environment.getExternalStorageDirectory(), folders);
		}
		return folders;
	}

	private static void collectFolders(File folder, List folders) {
		File[] songs = folder.listFiles(new MusicFileFilter());
		if (songs != null) {
			for (File song : songs) {
				if (song.isFile()) {
					folders.add(new ScanItem(folder.getAbsolutePath()));
					break;
				}
			}
		}
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				// 跳过隐藏文件夹
				if (child.isDirectory() && !child.getName().startsWith(".")) {
					collectFolders(child, folders);
				}
			}
		}
	}

	/**
	 * 扫描选中的文件夹（"$路径$" 相连的字符串），新歌曲写入数据库。handler 收到 0 报告进度，
	 * 收到 1 报告结果，文字都在 "rs" 中
	 */
	final void scan(String selectedNames, Handler handler) {
		SongDao songDao = new SongDao(context);
		AlbumDao albumDao = new AlbumDao(context);
		ArtistDao artistDao = new ArtistDao(context);
		String knownPaths = songDao.getFilePaths();
		int found = 0;
		int added = 0;
		String[] folders = selectedNames == null ? new String[0] : selectedNames.split("\\$+");
		for (String folder : folders) {
			if (folder.trim().equals("")) {
				continue;
			}
			File[] files = new File(folder).listFiles(new MusicFileFilter());
			if (files == null) {
				continue;
			}
			for (File file : files) {
				if (!file.isFile()) {
					continue;
				}
				found++;
				send(handler, 0, "正在扫描：" + file.getName());
				String path = file.getAbsolutePath();
				if (knownPaths.indexOf("$" + path + "$") != -1) {
					continue;
				}
				if (songDao.insertSong(readSong(file, albumDao, artistDao)) != -1) {
					knownPaths = knownPaths + "$" + path + "$";
					added++;
				}
			}
		}
		send(handler, 1, "共扫描到" + found + "首歌曲，新加入" + added + "首。");
	}

	/** 读取歌曲的标签，没有标签时以文件名为歌名，歌手和专辑记为未知 */
	private static Song readSong(File file, AlbumDao albumDao, ArtistDao artistDao) {
		String title = null;
		String artistName = null;
		String albumName = null;
		int duration = 0;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(file.getAbsolutePath());
			title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			artistName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
			albumName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (time != null) {
				duration = Integer.parseInt(time);
			}
		} catch (RuntimeException e) {
			// 无法读取标签的文件照样入库
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
		if (artistName == null || artistName.trim().equals("")) {
			artistName = UNKNOWN_ARTIST;
		}
		if (albumName == null || albumName.trim().equals("")) {
			albumName = UNKNOWN_ALBUM;
		}
		int artistId = artistDao.queryIdByName(artistName);
		if (artistId == -1) {
			artistId = (int) artistDao.insertArtist(new Artist(0, artistName, ""));
		}
		int albumId = albumDao.queryIdByName(albumName);
		if (albumId == -1) {
			albumId = (int) albumDao.insertAlbum(new Album(0, albumName, ""));
		}
		Song song = new Song();
		song.setName(title == null || title.trim().equals("") ? MusicUtils.stripExtension(file.getName()) : title);
		song.setDisplayName(file.getName());
		song.setDuration(duration);
		song.setSize((int) file.length());
		song.setAlbum(new Album(albumId, albumName, ""));
		song.setArtist(new Artist(artistId, artistName, ""));
		song.setFilePath(file.getAbsolutePath());
		song.setMimeType("audio/mpeg");
		return song;
	}

	private static void send(Handler handler, int what, String text) {
		Message message = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putString("rs", text);
		message.setData(data);
		handler.sendMessage(message);
	}
}
