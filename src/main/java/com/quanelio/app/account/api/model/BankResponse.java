/*
 * Holds the bank details reply that Gson fills from JSON: an edit flag, the holder name, the IBAN,
 * a display title and subtitle, a debt amount, and texts of the nested DebtResponse.Texts type.
 * Accessors return the stored values unchanged, and toString prints every field with its strings
 * quoted.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;

public class BankResponse {

    private PhpBool canEdit;
    private String name;
    private String iban;
    private String title;
    private String subtitle;
    /**
     * An absent debt key leaves this at 0, which reads the same as a zero debt.
     */
    private int debt;
    private DebtResponse.Texts texts;

    public PhpBool canEdit() {
        return canEdit;
    }

    public String name() {
        return name;
    }

    public String iban() {
        return iban;
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public int debt() {
        return debt;
    }

    public DebtResponse.Texts texts() {
        return texts;
    }

    @Override
    public String toString() {
        return "BankResponse{" +
                "canEdit=" + canEdit +
                ", name='" + name + '\'' +
                ", iban='" + iban + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", debt=" + debt +
                ", texts=" + texts +
                '}';
    }
}
