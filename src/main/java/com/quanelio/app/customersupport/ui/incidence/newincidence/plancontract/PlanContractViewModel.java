package com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// The new address typed in the plan/contract form, sent as the incidence message
class PlanContractViewModel {

    private String dirNum;
    private String doorNum;
    private String locality;
    private String postalCode;
    private String province;

    void setDirNum(String dirNum) {
        this.dirNum = dirNum;
    }

    void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    void setLocality(String locality) {
        this.locality = locality;
    }

    void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    void setProvince(String province) {
        this.province = province;
    }

    // The address in one line: street and number, door (optional), postal code, locality and province
    String concatAll() {
        final List<String> parts = new ArrayList<>(5);
        for (String part : new String[]{dirNum, doorNum, postalCode, locality, province}) {
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                parts.add(part.trim());
            }
        }
        return TextUtils.join(", ", parts);
    }
}
