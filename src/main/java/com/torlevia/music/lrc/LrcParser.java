/*
 * Turns LRC lyric text, read with the caller's charset, into a time-sorted list of LrcLine
 * entries. parse stores the charset, clears the shared list and calls parseLines, which feeds each
 * input line to parseLine and then sorts the entries. parseLine adds two identical entries for
 * each timestamp tag, and parse keeps every other entry of the sorted list, so one remains per
 * tag. Metadata lines only fill a fresh LrcLine that is never added to the list.
 */
package com.torlevia.music.lrc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词解析类 用来处理*.lrc类型的文件
 */
public final class LrcParser
{
	String tag = "LrcParser";

	private LrcLine currentLine = null;

	private long time = 0;

	/**
	 * Shared by parseLines and parseLine; parse clears it before each stream so entries from an
	 * earlier stream are not mixed in.
	 */
	private List lines = new ArrayList();

	private String lyricText = "";

	String charset = "";

	/**
	 * 读取歌词信息并排序
	 * 
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	private List parseLines(InputStream stream) throws IOException
	{
		InputStreamReader ir = new InputStreamReader(stream, charset);
		BufferedReader br = new BufferedReader(ir);
		while (true)
		{
			String line = br.readLine();
			if (line == null)
			{
				break;
			}
			parseLine(line);
		}

		LrcLineComparator comparator = new LrcLineComparator();
		// Collections.sort is stable, so entries with equal times keep their insertion order and
		// each identical pair stays side by side.
		Collections.sort(lines, comparator);
		return lines;
	}

	/**
	 * 读取一行信息
	 * 
	 * @param line
	 */
	private void parseLine(String line)
	{
		currentLine = new LrcLine();
		String endTag = null;

		if (line.startsWith("[ti:"))
		{
			endTag = line.substring(4, line.length() - 1);
			currentLine.setTitle(endTag);

		}
		else if (line.startsWith("[ar:"))
		{
			endTag = line.substring(4, line.length() - 1);
			currentLine.setArtist(endTag);

		}
		else if (line.startsWith("[al:"))
		{
			endTag = line.substring(4, line.length() - 1);
			currentLine.setAlbum(endTag);

		}
		else if (line.startsWith("[by:"))
		{
			endTag = line.substring(4, line.length() - 1);
			currentLine.setAlbum(endTag);

		}
		else
		{
			// Matches "[m:s]", "[mm:ss.xx]" or "[mm:ss.xxx]" with one or two digits per field and up
			// to three in the fraction; one line may carry several such tags.
			String patternStr = "\\[(\\d{1,2}:\\d{1,2})+(\\.\\d{1,3})?\\]";
			Pattern p = Pattern.compile(patternStr);
			Matcher m = p.matcher(line);

			{
				while (m.find())
				{
					int start = m.start();
					int end = m.end();
					int groupCount = m.groupCount();
					// The text after the last tag ends up as the final piece:
					// "[00:12.34][01:02.00]Hello" splits to "", "", "Hello". A line holding only
					// tags splits to nothing, so endTag stays null and the entry text becomes "".
					String[] bb = p.split(line);
					for (int i = 0; i < bb.length; i++)
					{
						if (i == bb.length - 1)
						{
							endTag = bb[i];
						}
					}

					// Splits the matched tag itself: "[01:02.50]" gives "[01" and "02.50]"; the
					// leading bracket and then the closing bracket are cut off before parsing.
					String[] times = m.group(0).split(":");
					int mills = Integer.parseInt(times[0].substring(1));
					int sec = 0;
					int milisec = 0;
					if (times[1].indexOf(".") != -1)
					{
						String[] tt = times[1].split("\\.");
						sec = Integer.parseInt(tt[0]);
						String frac = tt[1].substring(0, tt[1].length() - 1);
						// Shorter fractions are hundredths; three-digit fractions are milliseconds.
						milisec = frac.length() == 3 ? Integer.parseInt(frac) : Integer.parseInt(frac) * 10;
					}
					else
					{
						sec = Integer.parseInt(times[1].substring(0, times[1].length() - 1));
					}
					// "[01:02.50]" gives 1*60000 + 2*1000 + 500 = 62500 ms; "[01:02]" gives 62000.
					time = mills * 60 * 1000 + sec * 1000 + milisec;
					// groupCount is 2 for this pattern, so each tag adds two identical entries;
					// the first pass uses currentLine, the second builds a new one.
					for (int i = 0; i < groupCount; i++)
					{
						if (currentLine != null)
						{
							currentLine.setTime(time);
							if (endTag != null)
							{
								currentLine.setText(endTag);
							}
							else
							{
								currentLine.setText("");
							}
							lines.add(currentLine);
							currentLine = null;
						}
						else
						{
							currentLine = new LrcLine();
							currentLine.setTime(time);
							if (endTag != null)
							{
								currentLine.setText(endTag);
							}
							else
							{
								currentLine.setText("");
							}
							lines.add(currentLine);
							currentLine = null;
						}
					}
					lyricText += endTag + "\n";
				}
			}
		}

	}

	/**
	 * 歌词解析
	 * 
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public final List parse(InputStream stream, String charset) throws IOException
	{
		this.charset = charset;
		List finalLines = new ArrayList();
		lines.clear();
		lines = parseLines(stream);
		// After the stable sort, each tag's two copies sit next to each other, so keeping indices
		// 0, 2, 4, … turns A, A, B, B into A, B.
		for (int i = 0; i < lines.size(); i++)
		{
			// 只保留偶数下标的歌词
			if ((i + 2) % 2 == 0)
			{
				finalLines.add(((LrcLine) lines.get(i)));
			}
		}
		return finalLines;
	}
}
