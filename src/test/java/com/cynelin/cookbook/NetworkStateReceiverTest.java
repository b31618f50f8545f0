/*
 * Drives the manifest's connectivity receiver through a sequence of active networks and counts the
 * Dimension events posted on the default EventBus. Each step sets the shadow ConnectivityManager's
 * active network, sends CONNECTIVITY_ACTION and drains the main looper so the receiver runs. It
 * then checks the running count, so a repeated network class must leave the count unchanged.
 */
package com.cynelin.cookbook;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.Dimension;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's network receiver posts its event only when the network class changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    /**
     * Adds one for every Dimension event delivered while it is registered on the default bus.
     */
    public static class Listener {
        int events;

        @Subscribe
        public void onEvent(Dimension event) {
            events++;
        }
    }

    @Test
    public void postsOnlyWhenTheNetworkClassChanges() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // A negative type stands for no active network. Wifi, wifi again, mobile, none, none
            // gives counts 1, 1, 2, 3, 3: each repeat of the previous class posts nothing.
            int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIFI,
                    ConnectivityManager.TYPE_MOBILE, -1, -1};
            int[] expected = {1, 1, 2, 3, 3};
            for (int i = 0; i < types.length; i++) {
                shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                // Without draining the main looper the broadcast stays queued, and the count would
                // still show the previous step.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("after broadcast " + i, expected[i], listener.events);
            }
        } finally {
            // Unregistering in finally keeps this listener off the shared default bus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }
}
