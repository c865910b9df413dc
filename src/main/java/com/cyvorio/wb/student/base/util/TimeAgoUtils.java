/*
 * Turns a past Date into a short Chinese relative-time label: the millisecond gap to now picks a
 * band, then integer division gives the count.
 */
package com.cyvorio.wb.student.base.util;

import java.util.Date;

/**
 * 时间转几分钟前，几小时前
 * 
 * 
 */
public final class TimeAgoUtils
{

	/**
	 * 把时间差转化为分钟
	 * 
	 * @param diff
	 *            时间差
	 * @return 分钟
	 */
	private static long toMinutes(long diff)
	{
		return diff / 1000 / 60;
	}

	/**
	 * 根据给定的时间，算出时间距现在已过去多久
	 * 
	 * @param then
	 *            给定的date
	 * @return 时间距现在已过去多久
	 */
	public static String getTimeAgo(Date then)
	{
		Date now = new Date();

		long diff = now.getTime() - then.getTime();

		if (diff < 1000 * 60)
		{
			long seconds = (diff / 1000);

			// Counts below 1 are shown as 1, so a future date, which gives a negative gap, reads
			// as 1 second ago.
			return (seconds > 0 ? seconds : 1) + "秒前";
		}
		else if (diff < 45 * 60 * 1000)
		{
			long minutes = toMinutes(diff);
			return (minutes > 0 ? minutes : 1) + "分钟前";
		}
		else if (diff < 24 * 60 * 60 * 1000)
		{
			// Between 45 and 60 minutes the hour count truncates to 0 and is shown as 1.
			long hours = toHours(diff);
			return (hours > 0 ? hours : 1) + "小时前";
		}
		else if (diff < 48 * 60 * 60 * 1000)
		{
			return "昨天";
		}
		else if (diff < 30L * 24 * 60 * 60 * 1000)
		{
			long days = toDays(diff);

			return (days > 0 ? days : 1) + "天前";
		}
		else if (diff < 336L * 24 * 60 * 60 * 1000)
		{
			// Months are days divided by 30, so this band yields 1 to 11.
			long months = toMonths(diff);

			return (months > 0 ? months : 1) + "月前";
		}
		else
		{
			// From 336 to 364 days the year count is 0 and shows as 1.
			long year = toDays(diff) / 365;

			return (year > 0 ? year : 1) + "年前";
		}
	}

	/**
	 * 把时间差转化为小时
	 * 
	 * @param diff
	 *            时间差
	 * @return 小时
	 */
	private static long toHours(long diff)
	{
		return toMinutes(diff) / 60;
	}

	/**
	 * 把时间差转化为天
	 * 
	 * @param diff
	 *            时间差
	 * @return 天
	 */
	private static long toDays(long diff)
	{
		return toHours(diff) / 24;
	}

	/**
	 * 把时间差转化为月
	 * 
	 * @param diff
	 *            时间差
	 * @return 月
	 */
	private static long toMonths(long diff)
	{
		return toDays(diff) / 30;
	}
}
