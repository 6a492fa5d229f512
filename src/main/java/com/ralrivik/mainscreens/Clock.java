package com.ralrivik.mainscreens;

////////////////////////////////////////////////////////////////////////////////////////////////
//Clock
////////////////////////////////////////////////////////////////////////////////////////////////
public final class Clock {

	
	//Returns time in format hours:minutes from milliseconds
	public static String formatTime(long timeStamp) {
	  // Example: 3,725,000 ms is 3725 s, giving 62 min (2 after % 60) and 1 hr, so "1:02". Hours
	  // wrap at 24 and are never zero-padded.
	  timeStamp /= 1000;
	  long min = (timeStamp /= 60) % 60;
	  long hrs = (timeStamp /= 60) % 24;
	  return hrs + ":" + zero(min);
	}
	   
	//Returns ":seconds" from milliseconds
	public static String formatTimeSeconds(long timeStamp) {
	  timeStamp /= 1000;
	  long sec = timeStamp % 60;
	  return ":" + zero(sec);
	}
	   
	//Returns mins:seconds from milliseconds
	public static String formatTimeMinutesSeconds(long timeStamp) {	   
	  timeStamp /= 1000;
	  long sec = timeStamp % 60;
	  // Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
	  long min = (timeStamp /= 60);
	  return  zero(min) + ":" + zero(sec);	   
	}

	//Check for need to add zero and return value
	private static String zero(long x) {
	  // Pads single digits to two characters.
	  if (x < 10L) {
	    return "0" + x;
	  }
	  return "" + x;
	}
	
}
