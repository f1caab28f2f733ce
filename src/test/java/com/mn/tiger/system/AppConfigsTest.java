package com.mn.tiger.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule that decides whether SplashActivity shows the intro pages. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigsTest {

    private void storeLastVersion(Context context, int versionCode) {
        context.getSharedPreferences("tiger_app_configs", Context.MODE_PRIVATE).edit()
                .putInt("last_version_code", versionCode).commit();
    }

    @Test
    public void newInstallShowsIntroOnceThenNotAgain() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfigs.initAppConfigs(context);
        assertEquals(29, AppConfigs.appVersionCode);

        assertTrue(AppConfigs.isNewOrUpgrade(context));
        assertFalse(AppConfigs.isNewOrUpgrade(context));
    }

    @Test
    public void upgradeCountsButSameOrNewerStoredVersionDoesNot() {
        Context context = RuntimeEnvironment.getApplication();
        storeLastVersion(context, 28);
        assertTrue(AppConfigs.isNewOrUpgrade(context));

        storeLastVersion(context, 29);
        assertFalse(AppConfigs.isNewOrUpgrade(context));

        storeLastVersion(context, 30);
        assertFalse(AppConfigs.isNewOrUpgrade(context));
    }
}
