/*
 * A list row telling the user about two invoice charges. create adds the two amounts, formats both
 * dates as day-month, and puts them into a localized HTML string; bind then sets that string on
 * the row's TextView.
 */
package com.quanelio.app.invoice.ui.summary;

import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

import java.math.BigDecimal;

public class InvoiceSummaryDoubleChargeItem extends ItemLayout {

  public static InvoiceSummaryDoubleChargeItem create(
    final Invoice left,
    final Invoice right) {

    final DateFormats dateFormat = DateFormats.DayMonth;
    // The amounts are added exactly as BigDecimal before being formatted in euros; for example,
    // 12.50 + 7.30 = 19.80.
    final BigDecimal total = left.amount().add(right.amount());
    return new InvoiceSummaryDoubleChargeItem(
      HtmlUtils.fromHtml(
        L10n.strings().invoice_summary_double_charge_html(
          PriceUtil.formatEuro(total),
          dateFormat.format(left.date()),
          dateFormat.format(right.date())
        )
      )
    );
  }

  private final CharSequence text;

  private InvoiceSummaryDoubleChargeItem(CharSequence text) {
    super(0L, R.layout.adapt_invoice_summary_double_charge);
    this.text = text;
  }

  @Override
  public void bind(CachingHolder holder) {
    ((TextView) holder.requireView(R.id.text)).setText(text);
  }
}
