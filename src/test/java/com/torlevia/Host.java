package com.torlevia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the device gives the app and Robolectric does not: the tests' and the start command's
 * host part, nothing of the app's own.
 */
public final class Host {

	/** Where the device's location stand-in puts the phone: a city of the bundled city database. */
	public static final String LOCATION = "30.274,120.155,杭州市";

	private Host() {
	}

	/**
	 * A phone with a device id, a location fix and a network. Activities embedded by an ActivityGroup or a
	 * TabHost (LocalActivityManager) start as on a device: Robolectric's package manager lacks the
	 * SDK-sandbox query that Android 15 makes for them, so that check is turned off.
	 */
	public static void prepare() {
		Context context = RuntimeEnvironment.getApplication();
		System.setProperty("baidu.location", LOCATION);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl((FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// the network is up: Android keeps its connectivity broadcast sticky for new receivers
		context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
