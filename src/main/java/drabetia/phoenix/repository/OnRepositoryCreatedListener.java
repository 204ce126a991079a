/*
 * One-method callback interface that takes no arguments and returns nothing.
 */
package drabetia.phoenix.repository;

public interface OnRepositoryCreatedListener {
    void onRepositoryCreated();
}
