/*
 * Qualifier that keeps protected-API bindings apart from unqualified bindings of the same type.
 */
package com.quanelio.core.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Named;
import javax.inject.Qualifier;

@Qualifier
@Named("protected-api")
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtectedApi {
}
