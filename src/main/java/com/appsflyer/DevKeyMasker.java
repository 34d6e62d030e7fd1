package com.appsflyer;

/**
 * 
 * Utility class for masking the Developer API key
 *
 */
public class DevKeyMasker
{
  /**
   * The Dev key
   */
  private static String devKey;
  
  /**
   * The masked dev key
   */
  private static String maskedDevKey;
  
  /**
   * Set's the Dev API key
   * @param devKey The Dev API key
   */
  public static void setDevKey (String devKey)
  {
    // Set's dev key
    DevKeyMasker.devKey = devKey;
    
    // Keep the first two and the last four characters, mask the rest
    final StringBuilder mask = new StringBuilder ();
    // Example: "abcdefgh" (length 8) keeps indexes 0, 1 and 4–7, giving "ab**efgh". Keys of six
    // characters or fewer come out unmasked. A null key throws here.
    for (int i = 0; i < devKey.length (); ++i)
    {
      if (i == 0 || i == 1 || i > (devKey.length () - 5))
        mask.append (devKey.charAt (i));
      else
        mask.append ("*");
    }
    
    DevKeyMasker.maskedDevKey = mask.toString ();
  }
  
  /**
   * Logs a message that contains the Dev API key, with the key replaced by its masked version
   * @param message The original message
   */
  public static void logMessageMaskingKey (String message)
  {
    // Only messages containing the key are logged. A call made while no key is set loads the
    // key first.
    if (devKey == null)
    {
      // Get the dev key
      setDevKey(SettingsStore.getInstance().getString("AppsFlyerKey"));
    }
    if (devKey != null && message.contains (devKey))
      AFLogger.info (message.replace (devKey, maskedDevKey));
  }
}
