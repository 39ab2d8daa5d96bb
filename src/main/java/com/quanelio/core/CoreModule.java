/*
 * Dagger module for core services that also includes SerializerModule. Finger, InputValidators,
 * ApiErrorHandler and ActivityStack are scoped as singletons, while the VibratorCompat and
 * NotEncryption methods run on every request. The last two bindings expose the injected
 * implementation classes under their abstract types.
 */
package com.quanelio.core;

import android.content.Context;

import com.quanelio.core.api.ApiErrorHandler;
import com.quanelio.core.finger.Finger;
import com.quanelio.core.serialization.SerializerModule;
import com.quanelio.core.vibrator.VibratorCompat;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {
    SerializerModule.class
})
public class CoreModule {

  @Provides
  @Singleton
  Finger finger(Context context) {
    return Finger.create(context);
  }

  @Provides
  VibratorCompat vibratorCompat(Context context) {
    return VibratorCompat.create(context);
  }

  @Provides
  @Singleton
  InputValidators inputValidators() {
    return InputValidators.create();
  }

  @Provides
  NotEncryption notEncryption() {
    return NotEncryption.create();
  }

  @Provides
  @Singleton
  ApiErrorHandler apiErrorHandler(ApiErrorHandlerImpl impl) {
    return impl;
  }

  @Provides
  @Singleton
  ActivityStack currentActivity(ActivityStackImpl impl) {
    return impl;
  }
}
