package com.torlevia;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets Android's own TabHost run (and start each tab's activity) in place of Robolectric's fake,
 * which keeps tabs in a list and starts nothing: this shadow replaces that one and implements no
 * method. Named in robolectric.properties with the three below.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The same for the tab specs. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * The same for a TabActivity: Android's own getTabHost and getTabWidget give the TabHost of
	 * the content view, where Robolectric's fake makes a bare TabHost of its own.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowTabActivity {
		@Implementation
		@Override
		protected TabHost getTabHost() {
			return reflector(TabActivityReflector.class, realActivity).getTabHost();
		}

		@Implementation
		@Override
		protected TabWidget getTabWidget() {
			return reflector(TabActivityReflector.class, realActivity).getTabWidget();
		}

		@ForType(TabActivity.class)
		interface TabActivityReflector {
			@Direct
			TabHost getTabHost();

			@Direct
			TabWidget getTabWidget();
		}
	}

	/**
	 * An activity embedded by a TabHost or an ActivityGroup gets its parent as on a device: from
	 * Android's attach, where Robolectric's shadow only knows a parent that a test sets.
	 */
	@Implements(Activity.class)
	public static class EmbeddedActivity extends ShadowActivity {
		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}
}
