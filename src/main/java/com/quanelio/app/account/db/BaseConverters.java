/*
 * Room type converters that store a contract's list of contracted services as one JSON text column
 * and rebuild the list on read, using Gson.
 */
package com.quanelio.app.account.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BaseConverters {
    @TypeConverter
    public static List<Contract.ServicesContracted> servicesFromString(String stringListServices) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ServicesContracted objects instead of generic maps; a null column string makes fromJson
        // return null.
        Type listType = new TypeToken<List<Contract.ServicesContracted>>(){}.getType();

        return gson.fromJson(stringListServices, listType);
    }

    @TypeConverter
    public static String servicesToString(List<Contract.ServicesContracted> servicesContractedList) {
        Gson gson = new Gson();
        return gson.toJson(servicesContractedList);
    }
}
