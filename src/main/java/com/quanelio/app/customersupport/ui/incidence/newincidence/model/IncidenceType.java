/*
 * Lets enums expose string ids and be looked up by them; fromId scans the enum's constants and
 * returns the first whose getId equals the id, else null (also for a null id).
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.model;

import java.util.Objects;

public interface IncidenceType<T extends Enum> {
    String getId();

    static <T extends Enum<T> & IncidenceType<T>> T fromId(Class<T> enumClass, String id) {
        for (T value : (Objects.requireNonNull(enumClass.getEnumConstants()))) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
