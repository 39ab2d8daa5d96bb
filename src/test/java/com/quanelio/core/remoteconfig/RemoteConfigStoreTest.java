/*
 * Checks RemoteConfigStoreImpl against a fake remote config whose values map the test fills. JSON
 * values become typed configs, while missing or unreadable values give null. Some plain string
 * values are also read.
 */
package com.quanelio.core.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.firebase.remoteconfig.FakeRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStoreTest {

    private final FakeRemoteConfig config = new FakeRemoteConfig();
    /**
     * The store reads the fake on every call, as the later change of delivery_tab shows, so values
     * can be put after it is built.
     */
    private final RemoteConfigStore store = new RemoteConfigStoreImpl(RuntimeEnvironment.getApplication(), config);

    @Test
    public void missingValuesGiveNoConfig() {
        // With an empty values map, every accessor gives null rather than a default config.
        assertNull(store.aquamigo());
        assertNull(store.support());
        assertNull(store.deliveries());
        assertNull(store.account());
        assertNull(store.general());
        assertNull(store.deliveryTooltip());
    }

    @Test
    public void jsonValuesAreRead() {
        // new_design 1 is read as true; when it is put as 2 below, the same accessor gives false.
        config.values.put("delivery_tab", "{\"new_design\":1}");
        config.values.put("support_channel",
                "{\"show_send_email\":true,\"show_send_message\":false,\"show_call_now\":true,\"show_questions\":true}");
        config.values.put("account_change_plan", "{\"show_rating_in_app\":true}");
        config.values.put("home_aquamigo_item",
                "{\"icon_url\":\"https://img.example/a.png\",\"background_color\":\"#FF0000\",\"text_color\":\"nope\",\"text\":\"t\",\"title\":\"T\"}");

        assertTrue(store.deliveries().newDesign());

        final RCSupport support = store.support();
        assertTrue(support.showSendEmail());
        assertFalse(support.showSendMessage());
        assertTrue(support.showCallNow());
        assertTrue(support.showFaq());

        assertTrue(store.account().showAppRating());

        final RCAquamigo aquamigo = store.aquamigo();
        assertEquals("https://img.example/a.png", aquamigo.iconUrl());
        // "#FF0000" parses to Color.RED.
        assertEquals(Color.RED, aquamigo.backgroundColor());
        // a color that can't be parsed is 0
        assertEquals(0, aquamigo.textColor());

        config.values.put("delivery_tab", "{\"new_design\":2}");
        assertFalse(store.deliveries().newDesign());
    }

    @Test
    public void malformedJsonGivesNoConfig() {
        config.values.put("delivery_tab", "{new_design");
        // "[1]" is valid JSON but an array, not an object, and it still gives null.
        config.values.put("support_channel", "[1]");
        assertNull(store.deliveries());
        assertNull(store.support());
    }

    @Test
    public void plainValues() {
        config.values.put("min_version_supported", "48000");
        // The flag is read without regard to case here ("TRUE" is true), and "0" is false. The
        // version stays the string it was given.
        config.values.put("delivery_tooltip_show", "TRUE");
        assertEquals("48000", store.general().minimumSupportedVersion());
        assertTrue(store.deliveryTooltip().showTooltip());

        config.values.put("delivery_tooltip_show", "0");
        assertFalse(store.deliveryTooltip().showTooltip());
    }
}
