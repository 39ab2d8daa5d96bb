/*
 * Dagger module created with the Application. It provides that Application as the Context and
 * builds one Room database from it. It also binds the AppMessage type to AppMessageImpl. Each
 * @Singleton provider gives one instance per component.
 */
package com.quanelio;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.quanelio.core.AppMessageImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private final Application application;

    /**
     * The module takes a constructor argument, so Dagger cannot create it by itself. The module
     * must be passed to the component when the component is built.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context context() {
        // The Context is the Application itself, so it lives as long as the process and never
        // refers to an activity.
        return application;
    }

    @Provides
    @Singleton
    AppDb appDb(Context context) {
        // the app reads the cached contracts synchronously (AccountManager.currentContract())
        return Room.databaseBuilder(context, AppDb.class, "app.db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Anyone who asks for AppMessage gets the AppMessageImpl instance, created once per component.
     */
    @Provides
    @Singleton
    AppMessage appMessage(AppMessageImpl message) {
        return message;
    }
}
