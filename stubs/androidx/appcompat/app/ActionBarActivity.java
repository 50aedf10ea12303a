// Stand-in for the AndroidX app-compat activity, which Maven Central does not serve: the
// framework's Activity gives the action bar, content view and menus that MainActivity uses.
package androidx.appcompat.app;

import android.app.Activity;

public class ActionBarActivity extends Activity
{
}
