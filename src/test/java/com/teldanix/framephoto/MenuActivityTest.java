package com.teldanix.framephoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.teldanix.framephoto.view.MenuActivity;
import com.teldanix.framephoto.view.frame.SelectFrameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Test
    public void menuShowsFourCardsAndFramesOpensTheFramePicker() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        for (int id : new int[]{R.id.btn_card, R.id.btn_freecollect, R.id.btn_mycollect, R.id.btn_rateapp}) {
            assertEquals(android.view.View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        menu.findViewById(R.id.btn_card).performClick();
        assertEquals(SelectFrameActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
