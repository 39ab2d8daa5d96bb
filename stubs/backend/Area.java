// Part of the backend stand-in (see Backend): the API methods of one area of the app.
package backend;

import com.google.gson.JsonElement;

/** One area's API methods; Backend asks each area in turn. */
interface Area {

    /** The payload of the answer to this method, or null when the method is not one of this area's. */
    JsonElement answer(String method, Request request);

    /** Forgets what the area keeps beside the data (Backend.reset). */
    default void reset() {
    }
}
