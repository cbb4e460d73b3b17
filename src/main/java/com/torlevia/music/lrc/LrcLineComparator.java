/*
 * Orders lyric entries by time for the parser's sort, comparing the decimal strings of the times
 * rather than the numbers.
 */
package com.torlevia.music.lrc;

import java.util.Comparator;

/**
 * 歌词集合接口实现类
 */
public final class LrcLineComparator implements Comparator
{
	public final int compare(Object obj1, Object obj2)
	{
		LrcLine line1 = (LrcLine) obj1;
		LrcLine line2 = (LrcLine) obj2;

		// A longer digit string means a larger non-negative time, so 9500 sorts before 12000;
		// equal lengths fall to string comparison, where "61000" comes before "62500".
		if (String.valueOf(line1.getTime()).length() > String.valueOf(line2.getTime()).length())
		{
			return 1;
		}
		else if (String.valueOf(line1.getTime()).length() == String.valueOf(line2.getTime()).length())
		{
			int tmp = String.valueOf(line1.getTime()).compareTo(String.valueOf(line2.getTime()));
			return tmp;
		}
		else
			return -1;
	}
}
