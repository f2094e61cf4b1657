package com.veldarel.shoppingguide.ui.index;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.veldarel.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void tabsShowHideAndBackFinishes() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag("tab_home");
        assertTrue(home instanceof IndexHomeNewFragment && home.isVisible());

        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        assertTrue(manager.findFragmentByTag("tab_ddq") instanceof IndexDdqNewFragment);
        assertTrue(home.isHidden());

        activity.findViewById(R.id.tv_index_tab_home).performClick();
        assertSame(home, manager.findFragmentByTag("tab_home"));
        assertFalse(home.isHidden());

        // A key other than back is left to the activity; back with no pop open finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
