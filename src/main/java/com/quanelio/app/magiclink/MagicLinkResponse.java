/*
 * Gson model of the token lookup response. The manager's convert reads active, nif, phone and the
 * token sent as tokenApp.
 */
package com.quanelio.app.magiclink;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

class MagicLinkResponse {

    CustomerData customerData;

    static class CustomerData {
        String nif;
        String phone;
        @SerializedName("tokenApp")
        String token;

        PhpBool active;
        String delegation;
        String contract;
    }
}
