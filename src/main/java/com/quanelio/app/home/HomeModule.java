/*
 * Empty Dagger module for the home feature; it declares no bindings.
 */
package com.quanelio.app.home;

import dagger.Module;

@SuppressWarnings("WeakerAccess")
@Module
public class HomeModule {
}
