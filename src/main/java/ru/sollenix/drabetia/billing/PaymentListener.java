package ru.sollenix.drabetia.billing;

/**
 * The answer to whether one of the asked products is owned.
 */
public interface PaymentListener {
    void paid();

    void unpaid();
}
