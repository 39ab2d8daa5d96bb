/*
 * Compares dotted version strings numerically, one component at a time, and tells whether a
 * current version falls below a minimum supported one.
 */
package com.quanelio.core;

import io.noties.debug.Debug;

public abstract class AppVersion {

  // compares the 2 version, to know if the current app is less than minSupported
  public static boolean isLessThanMinimumSupported(String currentVersion, String minSupportedVersion) {
    return compare(currentVersion, minSupportedVersion) < 0;
  }

  // -1 => left < right
  //  0 => left = right
  //  1 => left > right
  public static int compare(String left, String right) {
    final int[] left_ = components(left);
    final int[] right_ = components(right);
    final int left_c = left_.length;
    final int right_c = right_.length;
    final int max = Math.max(left_c, right_c);
    for (int i = 0; i < max; i++) {
      final boolean hasRight = i < right_c;
      final boolean hasLeft = i < left_c;
      // Missing components count as 0, so "1.2" equals "1.2.0", and "1.10" is greater than "1.9"
      // because 10 > 9.
      final int compared = Integer.compare(hasLeft ? left_[i] : 0, hasRight ? right_[i] : 0);
      if (compared != 0) {
        return compared;
      }
    }
    return 0;
  }

  private static int[] components(String s) {
    // Every character other than digits and dots is removed first, so "v2.3-beta" becomes "2.3"
    // and compares as [2, 3].
    final String[] numbers = s.replaceAll("[^.\\d]", "").split("\\.");
    final int[] ints = new int[numbers.length];
    for (int i = 0, size = numbers.length; i < size; i++) {
      try {
        ints[i] = Integer.parseInt(numbers[i]);
      } catch (NumberFormatException e) {
        Debug.e(e);
        // Any unparsable piece, such as the empty one in "1..2" or a number beyond int range,
        // makes the whole version [], which compares equal to "0".
        return new int[0]; // in case of format exception return default
      }
    }
    return ints;
  }

  private AppVersion() {
  }
}
