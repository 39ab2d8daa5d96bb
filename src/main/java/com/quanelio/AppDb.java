/*
 * Defines the Room database that stores Contract rows and converts field types through
 * BaseConverters. Its only DAO is the ContractDao returned by contractDao(), and AppModule builds
 * a single instance of it from the file "app.db".
 */
package com.quanelio;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.quanelio.app.account.db.BaseConverters;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.account.db.ContractDao;

/**
 * The version is the schema version. The builder in AppModule registers no migrations, so any
 * change to Contract's columns needs a higher number here and a matching migration.
 */
@Database(entities = {Contract.class}, version = 16)
@TypeConverters(BaseConverters.class)
public abstract class AppDb extends RoomDatabase {

    public abstract ContractDao contractDao();
}
