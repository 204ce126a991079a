/*
 * A one-method callback carrying no data; implementers react to the event alone.
 */
package ru.sollenix.drabetia.billing;

public interface OnInventoryLoadedListener {
    void onInventoryLoaded();
}
