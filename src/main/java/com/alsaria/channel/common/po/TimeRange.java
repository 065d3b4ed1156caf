/*
 * Holds a window between two Calendar instants and derives earlier windows of equal width counted
 * back from end; start plays no part in that derivation.
 */
package com.alsaria.channel.common.po;

import java.util.Calendar;

/**
 * 定时发送消息时间区间表 
 * 
 */
public class TimeRange {
	    /**
	     * Default window width in minutes used by the one-argument preTimeRange.
	     */
	    protected static final Integer intervalMin = 5; //默认间隔时间(单位为分钟)	
		Calendar start;
		Calendar end;
		public TimeRange() {
			this(null,null);
		}
		public TimeRange(Calendar end) {
			 this(null,end);
		}
		public TimeRange(Calendar start,Calendar end) {
			 this.start = start;
			 this.end = end;
		}
		public Calendar getStart() {
			return start;
		}
		public void setStart(Calendar start) {
			this.start = start;
		}
		
		public Calendar getEnd() {
			return end;
		}
		public void setEnd(Calendar end) {
			this.end = end;
		}
		
		public TimeRange preTimeRange(Integer count){
			return preTimeRange(count, Calendar.MINUTE, intervalMin);
		}
		
		/**
		 * 获取上一段的时间区间
		 * @param count 
		 * @param range Calendar.HOUR 小时 or Calendar.MINUTE
		 * @param interval 每次区间的间隔
		 * @return
		 */
		public TimeRange preTimeRange(Integer count ,int range, int interval){
			TimeRange tr = new TimeRange();
			 // With no end this returns null before count is checked, even for a negative count.
			 if(this.end == null) return null;
			    if(count < 0) throw new IllegalArgumentException("count must more 0");
			    // Cloning end leaves this range unchanged by the shifts below.
			    tr.setEnd((Calendar)this.end.clone());
			    tr.setStart((Calendar)this.end.clone());
			    //第count轮的区间为[end-(count+1)*interval, end-count*interval]
			    tr.getEnd().add(range, -(count*interval));
			    // With count 2, interval 5 minutes and end 12:00 the window is 11:45 to 11:50.
			    tr.getStart().add(range,-((count+1)*interval));
		    return tr;
		}
		
		public String toString(){
			  // Throws NullPointerException if start or end is null.
			  return "TimeRange start:"+this.start.getTime()+",end:"+this.end.getTime()+";"; 
				
		}
	
}
