/*
 * Declares an empty class with no members.
 */
package ru.sollenix.drabetia.view.voting.adpters;

public class FirestorePagingSongsAdapter {
}
