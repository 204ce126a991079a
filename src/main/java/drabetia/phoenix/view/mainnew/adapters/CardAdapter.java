/*
 * Contract for adapters that back a set of CardView items, exposing each card, all cards, a base
 * elevation and a default height.
 */
package drabetia.phoenix.view.mainnew.adapters;

import androidx.cardview.widget.CardView;

import java.util.List;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    int getItemCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getDefaultHeight();

    List<CardView> getAllViewCards();
}
