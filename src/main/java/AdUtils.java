import com.facebook.ads.AdSettings;

/**
 * Sets the Facebook SDK's data processing options from the app's do-not-sell choice.
 */
class AdUtils
{
    //  To inform ad networks that a publisher or service does not sell or share data,
    //  you can set the signal for user data in your ad call.
    public static void SetFacebookDoNotSell(boolean doNotSell)
    {
        if (doNotSell)
        {
            // The "LDU" option with country and state both 0 lets the SDK geolocate the user.
            AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        }
        else
        {
            // An empty options array turns limited data use off.
            AdSettings.setDataProcessingOptions(new String[]{});
        }
    }
}
