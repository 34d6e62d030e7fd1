/*
 * Measures wall-clock milliseconds between construction and stop, then logs the result with its
 * category and name. It also passes the result to a single listener shared by every instance, when
 * one is set.
 */
package app.log;

public class TimeObject
{

    public interface Listener
    {
        void onTimeRecorded(TimeObject timeObject, String customMessage);
    }

    private static Listener listener;

    private long startTime;
    private long endTime;

    private String category;
    private String name;

    public TimeObject(String category, String name)
    {
        this.startTime = System.currentTimeMillis();
        this.category = category;
        this.name = name;
    }

    public void stop(String customMessage)
    {
        this.endTime = System.currentTimeMillis();
        Logger.logInfo("SAM TIME OBJECT", "category=" + category + " , name=" + name + ", timeInterval=" + this.getTimeInterval());
        if (listener != null)
        {
            listener.onTimeRecorded(this, customMessage);
        }
    }

    public String getCategory()
    {
        return category;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Until stop has run, endTime is still zero, so the interval has meaning only afterwards;
     * calling stop again moves the end time.
     */
    public long getTimeInterval()
    {
        return this.endTime - this.startTime;
    }

    @Override
    public String toString()
    {
        return "[TimeObject" + " category=" + category + " , name=" + name + ", timeInterval=" + getTimeInterval() + "ms]";
    }

}
