/*
 * Checks that AdUtils.SetFacebookDoNotSell(true) sets the LDU data processing option and that
 * false clears it. Each call is read back from what the ad settings class logged.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest
{
	String lastAdSettingsLog()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag( "AdSettings" );
		// Takes the newest entry. If nothing has been logged under AdSettings yet, index -1
		// throws.
		return logs.get( logs.size() - 1 ).msg;
	}

	@Test
	public void doNotSellSetsLimitedDataUseAndClearsIt()
	{
		AdUtils.SetFacebookDoNotSell( true );
		assertEquals( "setDataProcessingOptions [LDU], country 0, state 0", lastAdSettingsLog() );
		AdUtils.SetFacebookDoNotSell( false );
		assertEquals( "setDataProcessingOptions []", lastAdSettingsLog() );
	}
}
