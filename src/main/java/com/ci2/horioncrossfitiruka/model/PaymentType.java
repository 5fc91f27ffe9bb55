/*
 * Enumerates payment methods, each tied to the string resource id for its label.
 */
package com.ci2.horioncrossfitiruka.model;

import com.ci2.horioncrossfitiruka.R;

public enum PaymentType {
    CREDIT_CARD(R.string.credit_card_lbl_2),
    PAYPAL(R.string.paypal_account_lbl),
    BANK_TRANSF(R.string.transfe_lbl);

    private final int value;

    private PaymentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares value with each constant's id written as decimal text, so with an id of 42 "42"
     * matches but "042" does not; no match throws IllegalArgumentException and a null value throws
     * NullPointerException.
     */
    public static PaymentType fromValue(String value) {
        // Search for matching value in PaymentType
        for (PaymentType payType : PaymentType.values()) {
            if (value.equals(String.valueOf(payType.value))) {
                return payType;
            }
        }

        throw new IllegalArgumentException("PaymentType " + value + " no soportado");
    }
}
