/*
 * Pairs a delegation with a contract number and converts between the pair and one string joined by
 * "||". of splits the string, merge joins it, and equals and hashCode compare both fields.
 */
package com.quanelio.app.account;

public class ContractDelegation {

    public static final String DELIMITER = "||";

    public static ContractDelegation of(final String value) {
        // Splits at the first delimiter: "D1||C9" gives delegation "D1" and contract "C9", while
        // "A||B||C" gives "A" and "B||C". A null value throws NullPointerException.
        final int pos = value.indexOf(DELIMITER);
        if (pos >= 0) {
            return new ContractDelegation(
                value.substring(0, pos),
                value.substring(pos + DELIMITER.length(), value.length())
            );
        } else {
            // Without a delimiter the whole value is the contract number and the delegation is
            // empty.
            return new ContractDelegation("", value);
        }
    }

    /**
     * Argument order is delegation then contract number, the same as the constructor and merge.
     */
    public static ContractDelegation create(final String delegation, final String contractNumber) {
        return new ContractDelegation(delegation, contractNumber);
    }

    public static String merge(final ContractDelegation contractDelegation) {
        return merge(contractDelegation.delegation, contractDelegation.contractNumber);
    }

    public static String merge(final String delegation, final String contractNumber) {
        // of(merge(d, c)) gives back d and c only when d itself contains no "||".
        return delegation + DELIMITER + contractNumber;
    }

    private final String delegation;
    private final String contractNumber;

    ContractDelegation(String delegation, String contractNumber) {
        this.delegation = delegation;
        this.contractNumber = contractNumber;
    }

    public String delegation() {
        return delegation;
    }

    public String contractNumber() {
        return contractNumber;
    }

    @Override
    public String toString() {
        return "ContractDelegation{" +
                "delegation='" + delegation + '\'' +
                ", contractNumber='" + contractNumber + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContractDelegation that = (ContractDelegation) o;

        // Both fields must be non-null, or equals and hashCode throw.
        if (!delegation.equals(that.delegation)) return false;
        return contractNumber.equals(that.contractNumber);
    }

    @Override
    public int hashCode() {
        int result = delegation.hashCode();
        result = 31 * result + contractNumber.hashCode();
        return result;
    }
}
