/*
 * Checks that PaymentType.fromValue maps the decimal string of the R.string.paypal_account_lbl
 * resource id to PAYPAL and throws IllegalArgumentException for "0".
 */
package com.ci2.horioncrossfitiruka.model;

import static org.junit.Assert.assertEquals;

import com.ci2.horioncrossfitiruka.R;

import org.junit.Test;

public class PaymentTypeTest {

    @Test
    public void theStringFormOfAValueFindsItsTypeAndAnUnknownOneThrows() {
        assertEquals(PaymentType.PAYPAL, PaymentType.fromValue(String.valueOf(R.string.paypal_account_lbl)));
        try {
            PaymentType.fromValue("0");
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
            // an unknown value is not supported
        }
    }
}
