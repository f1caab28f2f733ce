package com.evvorix.mikamanager.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.manager.HomeService;
import com.evvorix.mikamanager.message.data.PopDataWrapper;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.CommonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 58: android://activity/<screen> links (server pop-up, messages) start the screen they name. */
public class InAppLinkTest extends BackendTest {

    @Test
    public void popupButtonOpensTheLinkedScreen() throws Exception {
        signIn(2);
        PopDataWrapper unread = XTRetrofit.getTargetService(HomeService.class).getUnReadMsgCount().execute().body();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity, unread.getPopup());
        dialog.show();
        LinearLayout buttons = (LinearLayout) dialog.findViewById(R.id.ll_button_container);
        assertEquals("去看看", ((Button) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();

        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evvorix.mikamanager.profile.addinfo.AddInfoActivity",
                activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }
}
