package com.tencent.imsdk.feedback;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code in the tests: Robolectric's stock TabHost shadow
 * calls the tab change listener again when the current tab is set once more, which the device's
 * TabHost does not.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	/**
	 * No members: registering it makes TabSpec run its own code, as TabHost does above.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
