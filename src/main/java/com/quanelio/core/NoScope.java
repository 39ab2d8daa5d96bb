package com.quanelio.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Used to mark method/class that will never receive a `@Scope` injection.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NoScope {
}
