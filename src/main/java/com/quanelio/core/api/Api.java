/*
 * Names the current API environment after the build flavor. Api itself cannot be instantiated, so
 * only its static currentEnv and the nested Env are used.
 */
package com.quanelio.core.api;

import com.quanelio.BuildConfig;

/**
 * The API environment the app talks to.
 */
public abstract class Api {

    public static Env currentEnv() {
        // Returns a new Env on each call.
        return new Env(BuildConfig.FLAVOR);
    }

    public static class Env {

        private final String name;

        Env(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }
    }

    private Api() {
    }
}
