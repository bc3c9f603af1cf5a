/*
 * Provides date and time helpers built on Calendar and SimpleDateFormat, using the default time
 * zone and locale. Every helper creates a fresh Calendar or formatter on each call. The conversion
 * helpers call one another: longToDate formats a millisecond value and parses it back,
 * stringToLong parses first and then reads the epoch millis, and format hands older times to
 * formatOther, which uses getStartTimeByDay and getDate to choose a pattern. Months go in and come
 * out 1-based, while Calendar stores them 0-based. The only mutable state is lastClickTime, which
 * only isFastClick reads and writes.
 */
package com.melvitix.tools.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtils {
    /**
     * 一些固定的日期格式
     */
    const val yyyyMMdd = "yyyy-MM-dd"
    const val yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss"

    /**
     * Holds the millisecond time of the last call that isFastClick accepted; its starting value of
     * 0 makes the first call return true.
     */
    private var lastClickTime: Long = 0
    /**
     * Returns true and records the time only when more than 1000 ms have passed since the last
     * accepted call; for example, after a call accepted at 5000, a call at 5800 returns false and
     * a call at 6001 returns true.
     */
    fun isFastClick(): Boolean {
        val current = System.currentTimeMillis()
        if (current - lastClickTime > 1000) {
            lastClickTime = current
            return true
        }
        return false
    }

    /**
     * 根据传入的日期格式获取当前时间(今天)的字符串（年月日），如：2017-03-28
     */
    fun getCurrentDate(format: String): String =
        SimpleDateFormat(format).format(Date())

    /**
     * @description 根据Date日期和增加的天数,返回增加后的Date日期，时间是原时间的
     * @param date
     * @param dayNum
     * @return
     */
    fun getNextDay(date: Date, dayNum: Int): Date {
        val cd = Calendar.getInstance()
        cd.time = date
        cd.add(Calendar.DATE, dayNum)
        return cd.time
    }

    /**
     * 获取本月有多少天
     */
    fun getCurrentMonthDay(): Int {
        val calendar = Calendar.getInstance()
        // Setting the day to 1 and then rolling the day by -1 wraps within the same month to its
        // last day without changing the month, so the result is the month's length; for example,
        // February 2024 rolls from 1 to 29.
        calendar[Calendar.DATE] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DATE]
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    fun getDaysByYearMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // Calendar months are 0-based, so a month of 3 (March) is stored as 2.
        calendar[Calendar.MONTH] = month - 1
        // The day must be reset before the roll, because fields are resolved lazily: a current day
        // of 31 combined with a 30-day month would otherwise spill into the following month.
        calendar[Calendar.DATE] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DATE]
    }

    /**
     * 获取某个日期的月份天数
     */
    fun getDaysByMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The same roll trick as getCurrentMonthDay, applied to the month that contains the given
        // date.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 根据日期 找到对应日期的 星期
     */
    fun getDayOfWeekByDate(date: String): String {
        // Stays "-1" when parsing throws or returns null; otherwise the "E" pattern gives the
        // short weekday name in the default locale.
        var dayOfWeek = "-1"
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val myDate = simpleDateFormat.parse(date)
            val sdf = SimpleDateFormat("E")
            if (myDate != null) {
                dayOfWeek = sdf.format(myDate)
            }
        } catch (e: Exception) {
            println("错误!")
        }
        return dayOfWeek
    }

    /**
     * 根据日期取得上个月的日期
     */
    fun getMonthAgo(date: Date): String {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val gc = Calendar.getInstance()
        gc.time = date
        // Calendar.add clamps the day-of-month, so March 31 becomes the last day of February.
        gc.add(Calendar.MONTH, -1)
        return dft.format(gc.time)
    }

    /**
     * 计算两个日前之间的 天数差
     */
    fun daysBetween(date1: Date, date2: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date1
        val time1 = cal.timeInMillis
        cal.time = date2
        val time2 = cal.timeInMillis
        // Integer division truncates partial days, so a 36-hour gap gives 1; abs makes the order
        // of the two arguments irrelevant.
        val betweenDays = (time2 - time1) / (1000 * 3600 * 24)
        return Math.abs(betweenDays).toInt()
    }

    /**
     * 返回两个时间相隔的毫数。
     */
    fun millisecondsBetween(date1: Date, date2: Date): Long {
        val cal = Calendar.getInstance()
        cal.time = date1
        val time1 = cal.timeInMillis
        cal.time = date2
        val time2 = cal.timeInMillis
        val betweenMillis = time2 - time1
        return Math.abs(betweenMillis)
    }

    /**
     * 获取某天的开始时间
     */
    fun getStartTimeByDay(date: Date): Date {
        val cd = Calendar.getInstance()
        cd.time = date
        // HOUR_OF_DAY is the 24-hour field, so 0 means midnight whatever the AM/PM field holds.
        cd[Calendar.HOUR_OF_DAY] = 0
        cd[Calendar.MINUTE] = 0
        cd[Calendar.SECOND] = 0
        cd[Calendar.MILLISECOND] = 0
        return cd.time
    }

    /**
     * 获取某天的结束毫秒时间
     */
    fun getEndTimeByDay(date: Date): Date {
        val cd = Calendar.getInstance()
        cd.time = date
        // Produces 23:59:59.999, the last millisecond of the day in the default time zone.
        cd[Calendar.HOUR_OF_DAY] = 23
        cd[Calendar.MINUTE] = 59
        cd[Calendar.SECOND] = 59
        cd[Calendar.MILLISECOND] = 999
        return cd.time
    }

    /**
     * 调整时间
     */
    fun getDate(
        date: Date = Date(),
        year:Int? = null,
        month:Int? = null,
        day:Int? = null,
        hour:Int? = null,
        minute:Int? = null,
        second:Int? = null,
        millisecond:Int? = null,
    ): Date {
        // Each non-null argument overrides one field of date, and null arguments leave that field
        // unchanged. Values are not range-checked, and a lenient Calendar carries any overflow
        // forward; for example, day 32 in January becomes February 1.
        return Calendar.getInstance().apply {
            time = date
            year?.let { set(Calendar.YEAR, it) }

            // Takes a 1-based month, so 1 means January.
            month?.let { set(Calendar.MONTH, it - 1) }
            day?.let { set(Calendar.DAY_OF_MONTH, it) }
            hour?.let { set(Calendar.HOUR_OF_DAY, it) }
            minute?.let { set(Calendar.MINUTE, it) }
            second?.let { set(Calendar.SECOND, it) }
            millisecond?.let { set(Calendar.MILLISECOND, it) }
        }.time
    }

    /**
     * date类型转换为String类型
     * formatType格式为yyyy-MM-dd HH:mm:ss//年-月-日 时:分:秒
     * data Date类型的时间
     */
    fun dateToString(data: Date, formatType: String): String {
        return SimpleDateFormat(formatType).format(data)
    }

    /**
     * long类型转换为String类型
     * currentTime要转换的long类型的时间
     * formatType要转换的string类型的时间格式
     */
    fun longToString(currentTime: Long, formatType: String = "yyyy-MM-dd HH:mm:ss"): String {
        val date = Date(currentTime)// 根据long类型的毫秒数生命一个date类型的时间
        return dateToString(date, formatType)// 把date类型的时间转换为string
    }

    /**
     * string类型转换为date类型
     * strTime的时间格式必须要与formatType的时间格式相同
     */
    fun stringToDate(strTime: String, formatType: String): Date? {
        val formatter = SimpleDateFormat(formatType) //将字符串按formatType格式，转成Data
        val date: Date?
        try {
            date = formatter.parse(strTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null

        }
        return date
    }

    fun stringToDate(strTime: String): Date? {
        // The no-argument constructor uses the default locale's pattern, so strTime must match
        // that pattern or the result is null.
        val formatter = SimpleDateFormat() //将字符串按默认格式，转成Data
        val date: Date?

        try {
            date = formatter.parse(strTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null

        }
        return date
    }


    /**
     * long转换为Date类型
     * currentTime要转换的long类型的时间
     * formatType要转换的时间格式
     */
    fun longToDate(currentTime: Long, formatType: String): Date? {
        // Round-tripping through the pattern drops every field it does not contain; with
        // yyyy-MM-dd the result is midnight of that day.
        val dateString = dateToString(Date(currentTime), formatType)//把long类型的毫秒数按格式转换为string
        return stringToDate(dateString, formatType)//把string类型的时间转换为date
    }


    /**
     * string类型转换为long类型 * strTime要转换的String类型的时间
     * formatType时间格式
     * strTime的时间格式和formatType的时间格式必须相同
     */
    fun stringToLong(strTime: String, formatType: String): Long {
        val date = stringToDate(strTime, formatType) // String类型转成date类型
        // A string that cannot be parsed yields 0.
        return if (date == null) {
            0
        } else {
            dateToLong(date) // date类型转成long类f型
        }
    }

    /**
     * date类型转换为long类型
     */
    fun dateToLong(date: Date): Long {
        return date.time
    }

    fun getYear(date: Date): Int {
        val cl = Calendar.getInstance()
        cl.time = date
        val year = cl[Calendar.YEAR]//得到年份
        return year
    }

    fun getMonth(date: Date): Int {
        val cl = Calendar.getInstance()
        cl.time = date
        val month = cl[Calendar.MONTH]//得到月份
        // Calendar.MONTH is 0-based, so January returns 1.
        return month + 1
    }

    fun getDay(date: Date): Int {
        val cl = Calendar.getInstance()
        cl.time = date
        val day = cl[Calendar.DATE]//得到日
        return day
    }

    fun isSameDay(currentDate: Long): Boolean {
        // Both values are truncated to midnight by the yyyy-MM-dd round trip, so Date equality
        // compares calendar days only.
        val currentDay = longToDate(currentDate, yyyyMMdd)
        val today = longToDate(System.currentTimeMillis(), yyyyMMdd)
        return currentDay == today
    }

    fun getHour(date: Date): Int {
        val cl = Calendar.getInstance()
        cl.time = date
        val hour = cl[Calendar.HOUR_OF_DAY]//得到小时
        return hour
    }

    fun getMinute(date: Date): Int {
        val cl = Calendar.getInstance()
        cl.time = date
        return cl[Calendar.MINUTE]
    }

    fun getSecond(date: Date): Int {
        val cl = Calendar.getInstance()
        cl.time = date
        return cl[Calendar.SECOND]
    }

    fun durationToString(duration: Int): String {
        // The duration is in milliseconds; for example, 3725000 gives h=1, m=2, s=5 and the result
        // "01:02:05", while 65000 gives "01:05".
        val durationSecond = duration / 1000
        val h = durationSecond / 3600// 时
        val hm = durationSecond % 3600
        val m = hm / 60    // 分

        val s = durationSecond % 60    // 秒

        // Each part is zero-padded to two digits.
        var sh = if (h > 9) {
            "$h"
        } else {
            "0$h"
        }
        val sm = if (m > 9) {
            "$m"
        } else {
            "0$m"
        }
        val ss = if (s > 9) {
            "$s"
        } else {
            "0$s"
        }

        // The hour part and its colon are left out when the hour is zero.
        if (h <= 0) {
            sh = ""
        } else {
            sh += ":"
        }
        return sh + sm + ":" + ss
    }

    /**
     * 时长的磁带显示模式，例：4'24''
     */
    fun durationToTape(duration: Int): String {
        // For example, 264000 ms gives m=4 and s=24, which becomes "4'24''"; minutes are neither
        // padded nor capped at 59.
        val durationSecond = duration / 1000
        val m = durationSecond / 60    // 分

        val s = durationSecond % 60    // 秒

        val sm = if (s > 9) {
            "$s"
        } else {
            "0$s"
        }

        return "$m'$sm''"
    }

    fun format(time: Long): String {
        val current =  System.currentTimeMillis()
        // sub is in seconds; for example, 7200 gives "2小时前". A time in the future makes sub
        // negative, which falls into the first branch.
        val sub = (current - time) / 1000L

        return when {
            sub < 60L -> "刚刚"
            sub < 3600L -> "${sub / 60}分钟前"
            sub < 86400L -> "${sub / 3600}小时前"
            sub < 86400L * 7 -> "${sub / 86400}天前"
            else -> formatOther(time)
        }
    }

    fun formatOther(time: Long): String {
        val now = Date()

        // todayTime is midnight at the start of the current day.
        val todayTime = getStartTimeByDay(now).time
        // getDate gives January 1, 00:00:00.000 of the current year.
        val yearTime = getDate(
            date = now,
            year = getYear(now),
            month = 1,
            day = 1,
            hour = 0,
            minute = 0,
            second = 0,
            millisecond = 0
        ).time

        return when {
            // 今天
            time > todayTime -> longToString(time, "HH:mm")
            // The comparisons are strict, so a time exactly at midnight or at the start of the
            // year falls through to the next pattern.
            time > yearTime -> longToString(time, "MM-dd")
            else -> longToString(time, "yyyy-MM-dd")
        }
    }

    /**
     * The sum is computed in Int before widening, so the total must stay below 2147483647 ms
     * (about 596 hours); for example, 1 h 2 m 3 s 4 ms gives 3723004.
     */
    fun getMillisecond(hour: Int, minute: Int, second: Int, millisecond: Int): Long {
        // 以 Int 计算后再转为 Long
        return (((hour * 60 + minute) * 60 + second) * 1000 + millisecond).toLong()
    }
}
