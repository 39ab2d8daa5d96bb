/*
 * One editable billing field row, such as name, address or IBAN, with an icon, an optional header
 * and an error line. The item holds the field's value and its editing and error flags. bind pushes
 * these into the reused views, picks the tint and input type for the field, and attaches a text
 * watcher that copies typed text back into value and runs onChanged. The watcher is kept in a view
 * tag, so each bind can remove the watcher from the previous bind before adding its own. For the
 * IBAN field, gaining focus clears a value containing '*', and losing focus runs onFocusChanged.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.strings.L10n;
import com.quanelio.ui.font.FontManager;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.TextWatcherAdapter;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

class BillingInfoFieldItem extends Item<BillingInfoFieldItem.Holder> {

    enum FieldType {
        Name,
        Address,
        City,
        PostalCode,
        Nif,
        Iban,
    }

    final FieldType fieldType;
    private boolean isEditing;
    private boolean isError;
    private String value;
    private String errorDescription;
    /**
     * Optional. When it is null, bind attaches no text watcher, so typing does not update value.
     */
    private Runnable onChanged;
    /**
     * Run only for the IBAN field, when it loses focus.
     */
    private Runnable onFocusChanged;

    protected BillingInfoFieldItem(FieldType fieldType, String text, Runnable onFocusChanged) {
        // The field type alone forms the id, so two items of the same type share an id.
        super(hash(BillingInfoFieldItem.class, fieldType));
        this.fieldType = fieldType;
        this.value = text;
        this.onFocusChanged = onFocusChanged;
    }

    static class Holder extends Item.Holder {

        final ImageView imageView;
        final EditText editText;
        final LinearLayout errorView;
        final LinearLayout mainView;
        final TextView textError;
        final TextView headerText;

        Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) requireView(R.id.image);
            editText = (EditText) requireView(R.id.edit_text);
            errorView = (LinearLayout) requireView(R.id.errorView);
            mainView = (LinearLayout) requireView(R.id.mainView);
            textError = (TextView) requireView(R.id.textError);
            headerText = (TextView) requireView(R.id.headerText);
            FontManager.get().apply(editText, FontStyle.REGULAR);
        }
    }

    public FieldType fieldType() {
        return fieldType;
    }

    public String value() {
        return value;
    }

    public boolean error() {
        return isError;
    }

    /**
     * This and the setters below only change state; the views show it on the next bind.
     */
    public void setEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    /**
     * A null or empty description hides the error line. isError separately drives the tint and the
     * root view's activated state.
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    @Override
    public Holder createHolder(LayoutInflater layoutInflater, ViewGroup container) {
        return new Holder(layoutInflater.inflate(R.layout.adapt_billing_field, container, false));
    }

    @Override
    public void bind(Holder holder) {

        // view
        final View view = holder.itemView();

        // enabled status
        ViewUtils.setEnabled(view, isEditing);

        // error status
        ViewUtils.setActivated(view, isError);

        // determined color, used later
        final int colorRes = isError
                ? R.color.error
                : isEditing
                ? R.color.aqua
                : R.color.concrete;

        // image should have correct tint applied
        holder.imageView.setImageTintList(
                ColorStateList.valueOf(
                        ContextUtils.getColor(
                                view.getContext(),
                                colorRes
                        )
                )
        );

        // set image resource
        holder.imageView.setImageResource(
                icon(
                        fieldType
                )
        );

        // clear text watcher
        final EditText editText = holder.editText;
        // Removed before setText below, so writing the stored value into the view does not run the
        // previous watcher and its callback.
        clearTextWatcher(editText);

        if (null != errorDescription && !errorDescription.isEmpty()) {
            holder.textError.setText(errorDescription);
            holder.errorView.setVisibility(View.VISIBLE);
            // mainView's activated state follows the error description, while the root view's
            // activated state follows isError.
            holder.mainView.setActivated(true);
        } else {
            holder.errorView.setVisibility(View.GONE);
            holder.mainView.setActivated(false);
        }

        setHeaderText(fieldType, holder.headerText);

        // edit text input type
        editText.setInputType(inputType(fieldType));

        // save cursor position
        final int selectionEnd = editText.getSelectionEnd();

        // set value
        editText.setText(this.value);

        // restore cursor position
        if (-1 < selectionEnd && null != this.value) {
            // Clamps the old caret to the new text length: a caret at 12 with the new value "abc"
            // lands at 3. When value is null the caret is left as setText leaves it.
            editText.setSelection(Math.min(selectionEnd, this.value.length()));
        }

        // bind focus
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Selected mirrors focus for every field type; the handling below applies only to
            // Iban.
            view.setSelected(hasFocus);
            if (FieldType.Iban == fieldType) {
                // A value containing '*' is wiped on focus and onChanged is run; a value without
                // '*' is kept as it is.
                if (hasFocus && null != this.value && this.value.contains("*")) {
                    // remove text
                    this.value = null;
                    editText.setText(null);

                    // notify onChanged
                    if (null != onChanged) {
                        onChanged.run();
                    }
                }
                if (!hasFocus && null != onFocusChanged) {
                    onFocusChanged.run();
                }
            }
        });

        // The watcher captures this holder and the current onChanged, so a later setOnChanged only
        // takes effect after a rebind.
        if (null != onChanged) {
            // create text watcher and link it to edit text
            final TextWatcher watcher = createTextWatcher(holder, onChanged);
            setTextWatcher(editText, watcher);
        } else {
            clearTextWatcher(editText);
        }
    }

    /**
     * Only Name and Iban show a header. The rest hide it explicitly, because the view may be
     * reused from a row that showed one.
     */
    private static void setHeaderText(FieldType fieldType, TextView headerText) {
        switch (fieldType) {
            case Name:
                headerText.setText(L10n.strings().account_name());
                headerText.setVisibility(View.VISIBLE);
                break;
            case Iban:
                headerText.setText(L10n.strings().iban());
                headerText.setVisibility(View.VISIBLE);
                break;
            default:
                headerText.setVisibility(View.GONE);
        }
    }

    /**
     * The tag under R.id.text_watcher is the only record of which watcher this view carries, and
     * it stays with the recycled view, not with the item.
     */
    private TextWatcher currentTextWatcher(TextView editText) {
        return (TextWatcher) editText.getTag(R.id.text_watcher);
    }

    private void clearTextWatcher(TextView editText) {
        final TextWatcher currentWatcher = currentTextWatcher(editText);
        if (null != currentWatcher) {
            editText.removeTextChangedListener(currentWatcher);
            editText.setTag(R.id.text_watcher, null);
        }
    }

    private void setTextWatcher(TextView editText, TextWatcher textWatcher) {
        editText.setTag(R.id.text_watcher, textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * afterTextChanged stores the new text. If the field was in error, it clears the flag and
     * rebinds at once so the error tint goes away while the user types; that rebind also swaps in
     * a fresh watcher. selfChange makes any nested call during this work return early, and
     * onChanged runs last, after the flag is reset.
     */
    private TextWatcher createTextWatcher(final Holder holder, final Runnable onChanged) {
        return new TextWatcherAdapter() {

            private boolean selfChange;

            @Override
            public void afterTextChanged(Editable s) {
                if (selfChange) return;

                selfChange = true;

                value = s.toString();

                if (isError) {
                    isError = false;
                    bind(holder);
                }

                selfChange = false;

                onChanged.run();
            }
        };
    }

    /**
     * Each of the six field types maps to its own icon; a type without a case throws
     * IllegalStateException.
     */
    private static int icon(final FieldType fieldType) {
        switch (fieldType) {
            case Name:
                return R.drawable.ic_account_circle_24dp_white;
            case Iban:
                return R.drawable.ic_account_balance_24;
            case Address:
                return R.drawable.ic_home_24dp_white;
            case City:
                return R.drawable.ic_city_24dp;
            case PostalCode:
                return R.drawable.ic_location_on_24dp_white;
            case Nif:
                return R.drawable.ic_assignment_24dp_white;
            default:
                throw new IllegalStateException("Unexpected fieldType: " + fieldType);
        }
    }

    /**
     * Nif and Iban use the visible-password variation, which turns off suggestions and shows
     * characters as typed. PostalCode gets the number class, so a numeric keyboard is shown.
     */
    private static int inputType(final FieldType fieldType) {
        switch (fieldType) {
            case Name:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
            case Nif:
            case Iban:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            case Address:
            case City:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
            case PostalCode:
                return InputType.TYPE_CLASS_NUMBER;
            default:
                throw new IllegalStateException("Unexpected fieldType: " + fieldType);
        }
    }
}
