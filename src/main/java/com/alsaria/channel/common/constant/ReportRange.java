/*
 * Report time buckets, each with a display label, a width in seconds and a SQL expression that
 * turns the startTime column into a grouping key.
 */
package com.alsaria.channel.common.constant;

/**
 * 统计报表时间日期枚举，含时间间隔(秒)，及报表统计时间格式函数
 *
 */
public enum ReportRange {
    
    /**
     * YEAR and MONTH use fixed 365-day and 30-day widths, 31536000 and 2592000 seconds, not real
     * calendar lengths.
     */
    YEAR("年", 365*24*60*60, "DATE_FORMAT( startTime, \"%Y\")"),
    MONTH("月", 30*24*60*60, "DATE_FORMAT( startTime, \"%Y-%m\")"),
    WEEK("周", 7*24*60*60, "DATE_FORMAT(startTime,'%x%v')"), 
    DAY("日", 24*60*60, "DATE_FORMAT( startTime, \"%Y-%m-%d\")"), 
    HALFDAY("12h", 12*60*60, "DATE_FORMAT( startTime, \"%Y-%m-%d %p\")"),
    /**
     * These keys append a floored sub-unit index to a date prefix; at 14:37 SIXH gives index 2 and
     * HALFH gives index 1.
     */
    SIXH("6h", 6*60*60, "concat(DATE_FORMAT( startTime, \"%Y-%m-%d \"),  FLOOR(date_format(startTime, '%H')/6))"),
    ONEH("1h", 60*60, "DATE_FORMAT( startTime, \"%Y-%m-%d %H\")"),
    HALFH("30min", 30*60, "concat(DATE_FORMAT( startTime, \"%Y-%m-%d %H \"), FLOOR(date_format(startTime, '%i')/30))"),
    FIVEMIN("5min",  5*60, "concat(DATE_FORMAT( startTime, \"%Y-%m-%d %H \"), FLOOR(date_format(startTime, '%i')/5))");
    
    private String cnName;
    
    private Integer count; //时间间隔秒单位

    private String format; //报表时间时间格式函数

    
    
    private ReportRange(String cnName, Integer count, String format) {
        this.cnName = cnName;
        this.count = count;
        this.format = format;
    }

    private ReportRange(String name, Integer count) {
        this.cnName = name;
        this.count = count;
    }

    public String getCode() {
        return this.name();
    }

    public String getCnName() {
        return cnName;
    }

    public String toString() {
        return this.name();
    }

    /** getter and setter **/
    public Integer getCount() {
        return count;
    }

    /**
     * Setters alter the shared enum constant for every caller.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public String getFormat() {
        return format;
    }
    
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Linear scan that returns the first constant with an equal width, or null if none matches; a
     * null argument throws when it is unboxed.
     */
    public static ReportRange getReportRangeByCount(Integer count) {
        for (ReportRange r : ReportRange.values()) {
            if (r.getCount().intValue() == count.intValue()) {
                return r;
            }
        }
        return null;
    }

}
