/*
 * Holds a constant debug switch, fixed at false, so any code that checks it sees debugging turned
 * off.
 */
package com.quanelio.debug;

public class DebugActivity {

  public static final boolean isEnabled
          = false;
}
