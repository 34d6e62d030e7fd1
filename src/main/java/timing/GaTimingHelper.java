/*
 * Times named spans through a static concurrent map that every caller shares, keyed by a
 * category/action string. startMeasuring creates a TimeObject for a key that is not already
 * running. stopMeasuring stops it, logs its interval and removes it, and cancelMeasuring drops it
 * without logging a time.
 */
package timing;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.log.Logger;
import app.log.TimeObject;

public class GaTimingHelper 
{
	private static ConcurrentMap<String, TimeObject> timers =
			new ConcurrentHashMap<String, TimeObject>();
	
	public static void cancelMeasuring( String categoryAction )
	{
		if( timers.containsKey( categoryAction ) )
    {
      Logger.logInfo( "GoogleAnalyticsHelper", "Removing event logger " + categoryAction );
      timers.remove( categoryAction );
    }
	}
	
	public static void startMeasuring( String categoryAction, String label )
	{
	  // A second start for a running key is ignored, so the first start time and its label are
	  // kept until a stop or cancel frees the key.
	  if( !timers.containsKey( categoryAction ) )
    {
      Logger.logInfo( "GoogleAnalyticsHelper", "Starting measuring: " + categoryAction );
      TimeObject to = new TimeObject( label, categoryAction );
      timers.put( categoryAction, to );
    }
	}
	
	public static void stopMeasuring( String categoryAction, String label )
	{
	  if( timers.containsKey( categoryAction ) )
    {
      Logger.logInfo( "GoogleAnalyticsHelper", "Sopping measuring: " + categoryAction );
      TimeObject to = timers.get( categoryAction );
      to.stop( label );

      Logger.logInfo( "GoogleAnalyticsHelper", "Should send to GA " + categoryAction + " time: "
          + to.getTimeInterval() );
      timers.remove( categoryAction );
    } else {
      Logger.logInfo( "GoogleAnalyticsHelper", "Failed to stop " + categoryAction );
    }
	}
	
}
