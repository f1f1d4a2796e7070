/*
 * Provides static helpers for MD5 hashing, distance and time formatting, and stream copying, plus
 * the countdown that refills lives. The countdown keeps shared static state (timer, start date and
 * seconds left) and updates SuperPlatformer.data from a java.util.Timer thread. When the seconds
 * run out it adds a life and starts itself again while lives stay below Data.MAX_LIVES.
 */
package com.melvevio.games.superplatformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Util
{
	
	static Timer timer;
	static Date date;
	static int segundosRestantes; 
	
	public static String getMD5(String clave)
	{
	try{
	MessageDigest m = MessageDigest.getInstance( "MD5" );
	byte[] b = m.digest( clave.getBytes());
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < b.length; ++i) {
	// OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps two digits with any
	// leading zero: byte 0x0A gives "10a", then "0a".
	sb.append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1,3));
	}
	return sb.toString();
	}
	catch (NoSuchAlgorithmException e){}
	return null;
	}
	
	public static boolean IntToBool(int i){
        return (i != 0);
    }

    public static int BoolToInt(boolean b){
        return b ? 1 : 0;
    }

    public static String getTextDistance(Float distancia){
    	// Below 1000 the distance is truncated to whole metres, so 999.9 gives "999 m". Otherwise
    	// it is shown in km with at most two decimals, so 1234.5 gives "1.23 km".
    	if(distancia < 1000){
    		return Integer.toString(distancia.intValue()).concat(" m");
    	}
    	else{
    		return new DecimalFormat("####.##").format(distancia / 1000).concat(" km");
    	}
    }

    /**
     * Neither stream is closed here. A read or write error ends the copy and is thrown as an
     * UncheckedIOException.
     */
    public static void copyStream(final InputStream is, final OutputStream os) {

    	try {

        byte[] bytes = new byte[1024];
        int count;
        while ((count = is.read(bytes, 0, bytes.length)) != -1) { os.write(bytes,0,count);}

    } catch (IOException ex) { throw new UncheckedIOException(ex); }


    }

    public static String upperCaseFirstLetter(String cadena) {

    	StringBuilder ret = new StringBuilder( cadena.length() );
        // An empty string makes charAt(0) throw StringIndexOutOfBoundsException.
        ret.append( Character.toUpperCase( cadena.charAt(0) ) ).append( cadena.substring(1) );
        return ret.toString();

    }

    public static boolean isNullOrEmpty(String text)
	  {   
		if(text == null || text.equals(""))
			return true;
		return false;
	  }
    
    public static Date removeTime(Date date) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
    	cal.set(Calendar.HOUR_OF_DAY, 0);                    
    	cal.set(Calendar.MINUTE, 0);
    	cal.set(Calendar.SECOND, 0);
    	cal.set(Calendar.MILLISECOND, 0);
    	return cal.getTime();
    }
    
	public static String timeBetweenDates (Date startDate, Date finishDate) {
	 
	// Hours are dropped: 3,725,000 ms gives 2 minutes and 5 seconds, formatted as "2:5".
	long diff = finishDate.getTime() - startDate.getTime();
	long diffSeconds = diff / 1000 % 60;
	long diffMinutes = diff / (60 * 1000) % 60;
	
	return String.valueOf(diffMinutes).concat(":").concat(String.valueOf(diffSeconds));

	}
	
	public static String secondsToMinutesAndSeconds (int seconds){
		
		// 3725 seconds gives 5 seconds and 62 % 60 = 2 minutes, so the result is "2:05".
		long diffSeconds = seconds % 60;
		long diffMinutes = seconds / 60 % 60;
		
		return String.valueOf(diffMinutes).concat(":").concat(String.format("%02d", diffSeconds));
	}
	
	public static long secondsBetweenDates (Date startDate, Date finishDate) {

	    // The result is positive when startDate is the later date, and integer division drops any
	    // partial second.
	    long diff = startDate.getTime() - finishDate.getTime();
		return diff/1000;
	}
	
	public static void initCountdown(int seconds){
		SuperPlatformer.data.setCountdownRunning(true);
		segundosRestantes = seconds;
		date = new Date();
		
		// The full epoch-millisecond value does not fit in an int, so its decimal string is split:
		// the first six digits go to timestamp1 and the rest to timestamp2.
		if(seconds==SuperPlatformer.COUNTDOWN_SECONDS){
			String s=String.valueOf(date.getTime());
			
			SuperPlatformer.data.setTimestamp1(Integer.parseInt(s.substring(0,6)));
			SuperPlatformer.data.setTimestamp2(Integer.parseInt(s.substring(6, s.length())));

		}
		// Cancelling first keeps a single countdown ticking, even when a finished countdown
		// restarts itself.
		if (timer != null) timer.cancel();
		timer = new Timer();
	    // A delay of 0 runs the first tick at once. Starting from 3, ticks at 0, 1 and 2 seconds
	    // leave 2, 1 and 0, so the countdown ends about 2 seconds after the call.
	    timer.schedule( new TimerTask()
	    {
	        public void run()
	        {			        				
	            // The post-decrement prints the value before this tick and leaves
	            // segundosRestantes one lower for the display update.
	            System.out.println("ENTROCONTADOR " + Util.secondsToMinutesAndSeconds(segundosRestantes--));

	            SuperPlatformer.data.setCountdownToShow(segundosRestantes);	        	
	            
	            if(segundosRestantes<=0){
		            timer.cancel();
		            if(SuperPlatformer.data.getLives() < Data.MAX_LIVES ){
			        	SuperPlatformer.data.addLife(1);
			        	//Si aun faltan vidas, se reinicia la cuenta de 180 segundos; con 5 vidas se pone countdownRunning en false
			        	
						String s=String.valueOf(date.getTime());
						
						SuperPlatformer.data.setTimestamp1(Integer.parseInt(s.substring(0,6)));
						SuperPlatformer.data.setTimestamp2(Integer.parseInt(s.substring(6, s.length())));
			        	
				        // These zeros overwrite the values stored just above, so both timestamps
				        // end as 0 once a life is added.
				        SuperPlatformer.data.setTimestamp1(0);
						SuperPlatformer.data.setTimestamp2(0);
						
						if(SuperPlatformer.data.getLives() < Data.MAX_LIVES ){
			        		initCountdown(SuperPlatformer.COUNTDOWN_SECONDS);
			        	}
			        	else{
			        		SuperPlatformer.data.setCountdownRunning(false);
			        	}
			        }
			        else{
			        	SuperPlatformer.data.setCountdownRunning(false);        
			        }			
	            	
	            }
	            
	            
	          
	        }
	    }, 0, 1000 );		 
	}
	
}
