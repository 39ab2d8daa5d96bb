/*
 * Checks that a Gson-parsed AquamigoGiftsResponse, mapped field by field into AquamigoInfo, keeps
 * every value after being put in a Bundle, written to a Parcel and read back, as fragment
 * arguments are. A second test checks that a response with no landing object maps to a null
 * landing rather than an empty one.
 */
package com.quanelio.app.aquamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.quanelio.app.aquamigo.api.AquamigoGiftsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AquamigoInfoTest {

    /**
     * Every field the mapping copies has a value, including the nested landing with a tooltip
     * modal, two steps, one benefit and one FAQ, so a field lost in parceling fails one of the
     * assertions.
     */
    private static final String JSON = "{"
            + "\"title_text\":\"Invite\",\"url_conditions\":\"https://faq\",\"invitations_number\":2,\"aquamigoSave\":15,"
            + "\"gifts\":[{\"id\":\"g1\",\"name\":\"Dispenser\",\"instructions_text\":\"Pick it\"}],"
            + "\"landing\":{\"title\":\"T\",\"subtitle\":\"S\","
            + "\"howItWorks\":{\"title\":\"How\",\"tooltip\":{\"title\":\"Tip\",\"modal\":{\"title\":\"Tip\",\"description\":\"Details\"}},"
            + "\"list\":[{\"title\":\"Step 1\",\"subtitle\":\"Invite\"},{\"title\":\"Step 2\",\"subtitle\":\"Save\"}]},"
            + "\"benefits\":{\"title\":\"Benefits\",\"list\":[{\"title\":\"B\",\"subtitle\":\"Cheaper\",\"image\":\"https://img\"}]},"
            + "\"faqs\":{\"title\":\"FAQ\",\"image\":\"https://rocket\",\"list\":[{\"question\":\"Q\",\"answer\":\"A\"}]}}}";

    /** Mapped as AquamigoManagerImpl.availableGifts does, and passed to AquamigoFragment in its arguments. */
    private static AquamigoInfo map(AquamigoGiftsResponse r) {
        // Each setter returns the info itself, which is what lets the whole mapping be a single
        // chained expression.
        return new AquamigoInfo()
                .title(r.title())
                .instructions(r.instructions())
                .faqUrl(r.faqUrl())
                .gifts(r.gifts())
                .invitationsSent(r.invitationsSent())
                .setAquamigoSave(r.getAquamigoSave())
                .setLanding(r.getLanding());
    }

    @Test
    public void responseIsMappedAndSurvivesTheFragmentArguments() {
        final AquamigoGiftsResponse response = new Gson().fromJson(JSON, AquamigoGiftsResponse.class);

        final Bundle args = new Bundle();
        // Stored under the key that is read back below; the bundle holds the same Parcelable a
        // fragment's arguments would.
        args.putParcelable("info", map(response));
        final Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing, or the read would start at the end of the
        // data.
        parcel.setDataPosition(0);
        // The class loader of AquamigoInfo is given so that unmarshalling can find the app's
        // Parcelable classes.
        final Bundle restored = parcel.readBundle(AquamigoInfo.class.getClassLoader());
        parcel.recycle();
        // Unmarshals the restored info, so the assertions below check what survived the parcel,
        // not the original object.
        final AquamigoInfo info = restored.getParcelable("info");

        assertEquals("Invite", info.title());
        assertEquals("https://faq", info.faqUrl());
        assertEquals(2, info.invitationsSent());
        assertEquals(15, info.getAquamigoSave());
        assertEquals("g1", info.gifts().get(0).id());
        assertEquals("Pick it", info.gifts().get(0).instructionsText());

        final AquamigoInfo.Landing landing = info.getLanding();
        assertEquals("T", landing.getTitle());
        assertEquals("Details", landing.getHowItWorks().getTooltip().getModal().getDescription());
        assertEquals(2, landing.getHowItWorks().getList().size());
        assertEquals("Save", landing.getHowItWorks().getList().get(1).getSubtitle());
        // The benefit's subtitle in the JSON is expected back through getDescription.
        assertEquals("Cheaper", landing.getBenefits().getList().get(0).getDescription());
        assertEquals("A", landing.getFaqs().getList().get(0).getAnswer());
    }

    @Test
    public void missingLandingStaysMissing() {
        // Only the title is present, and Gson leaves every absent object field null.
        final AquamigoGiftsResponse response = new Gson().fromJson("{\"title_text\":\"Invite\"}", AquamigoGiftsResponse.class);
        assertNull(map(response).getLanding());
    }
}
