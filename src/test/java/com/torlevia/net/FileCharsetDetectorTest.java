package com.torlevia.net;

import static org.junit.Assert.assertEquals;

import com.torlevia.music.lrc.LrcLine;
import com.torlevia.music.lrc.LrcParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCharsetDetectorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String firstLine(String charset) throws Exception {
		File lrc = folder.newFile(charset + ".lrc");
		FileOutputStream out = new FileOutputStream(lrc);
		out.write("[00:01.00]月亮代表我的心\n[00:05.00]你问我爱你有多深\n".getBytes(charset));
		out.close();
		FileInputStream in = new FileInputStream(lrc);
		List lines = new LrcParser().parse(in, new FileCharsetDetector().detectCharset(lrc));
		in.close();
		return ((LrcLine) lines.get(0)).getText();
	}

	@Test
	public void lyricsInGbkAndInUtf8BothReadBack() throws Exception {
		assertEquals("月亮代表我的心", firstLine("GBK"));
		assertEquals("月亮代表我的心", firstLine("UTF-8"));
	}
}
