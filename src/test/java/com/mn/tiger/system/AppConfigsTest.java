package com.mn.tiger.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule that decides whether SplashActivity shows the intro pages, past what LaunchTest runs: an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigsTest {

    @Test
    public void anUpgradeShowsTheIntroOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // A stored code of 28 differs from the running build, so the first call reports an
        // upgrade. The second call reports none, so the current code is kept after the first.
        context.getSharedPreferences("tiger_app_configs", Context.MODE_PRIVATE).edit()
                .putInt("last_version_code", 28).commit();
        assertTrue(AppConfigs.isNewOrUpgrade(context));
        assertFalse(AppConfigs.isNewOrUpgrade(context));
    }
}
