/*
 * Calls ClickUtils.isReClick with view ids and checks three cases: a repeat on the same id inside
 * a short window is rejected, a different id passes, and the same id passes again once the window
 * is over.
 */
package com.evvorix.mikamanager.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickUtilsTest {

    @Test
    public void secondClickOnSameViewWithinWindowIsRejectedOtherViewsPass() throws Exception {
        assertFalse(ClickUtils.isReClick(1001));
        assertTrue(ClickUtils.isReClick(1001));
        assertFalse(ClickUtils.isReClick(1002));
        // 600 ms of real time must exceed the rejection window for the next click on 1001 to pass.
        Thread.sleep(600);
        assertFalse(ClickUtils.isReClick(1001));
    }
}
