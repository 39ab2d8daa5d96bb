/*
 * Lists fixed date patterns formatted in the LocaleUtils.ES locale. Each pattern is paired with a
 * Processor that rewrites the formatted text. format builds each constant's DateTimeFormatter on
 * first use and keeps it in a shared per-constant cache. dateShort and timeShort instead build
 * fresh formatters in the locale LocaleHelper reports.
 */
package com.quanelio.core.time;

import com.quanelio.core.locale.LocaleHelper;
import com.quanelio.core.utils.LocaleUtils;
import com.quanelio.core.utils.ObjectUtil;
import com.quanelio.core.utils.StringUtils;

import java.util.EnumMap;
import java.util.Map;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.TemporalAccessor;

public enum DateFormats {
  FullDateWithYear("eeee, dd 'de' MMMM yyyy", StringUtils::capFirst),
  FullDate("eeee d 'de' MMMM", StringUtils::capFirst),
  FullDateNoCap("eeee d 'de' MMMM"),
  ShortDayMonth("d MMM", DateFormats::removeLastDot),
  DayMonth("d 'de' MMMM"),
  FullDayMonthYear("d MMMM yyyy"),
  DayOfWeekDayMonth("eeee d MMMM"),
  DayOfWeekShort("eeeee", StringUtils::capFirst),
  MonthWithYear("MMMM yyyy"),
  YearMonthDay("yyyy-MM-dd"),
  MonthWithYearSeparated("MMMM, yyyy", StringUtils::capFirst);

  /**
   * Holds one entry per constant, filled lazily by format. DateTimeFormatter is immutable, so a
   * cached formatter can be reused across calls.
   */
  private static final Map<DateFormats, DateTimeFormatter> CACHE = new EnumMap<>(DateFormats.class);

  private final String pattern;
  private final Processor processor;

  DateFormats(final String pattern) {
    // Patterns without their own rewrite step use ObjectUtil::self as their processor.
    this(pattern, ObjectUtil::self);
  }

  DateFormats(final String pattern, final Processor processor) {
    this.pattern = pattern;
    this.processor = processor;
  }

  public String format(final TemporalAccessor temporalAccessor) {
    DateTimeFormatter formatter = CACHE.get(this);
    if (formatter == null) {
      // The locale is fixed, so a cached formatter stays valid whatever the app locale, unlike the
      // formatters that dateShort and timeShort build.
      formatter = DateTimeFormatter.ofPattern(this.pattern, LocaleUtils.ES);
      CACHE.put(this, formatter);
    }
    return this.processor.process(formatter.format(temporalAccessor));
  }

  static String removeLastDot(final String value) {
    // Drops exactly one trailing dot: "5 abc." becomes "5 abc". An empty string, or one that does
    // not end in a dot, is returned as is.
    if (value.length() > 0 && '.' == value.charAt(value.length() - 1)) {
      return value.substring(0, value.length() - 1);
    }
    return value;
  }


  public static DateTimeFormatter dateShort() {
    // Builds a new formatter on each call, so it follows the locale LocaleHelper reports at that
    // moment.
    return DateTimeFormatter.ofPattern("dd/MM/yy", LocaleHelper.locale());
  }

  public static DateTimeFormatter timeShort() {
    return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(LocaleHelper.locale());
  }

  interface Processor {
    String process(String input);
  }
}
