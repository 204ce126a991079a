/*
 * Reports a chosen language together with its position in a list.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import ru.sollenix.drabetia.view.voting.models.Language;

public interface ILanguageSelection {
  void onSelection(int position, Language language);
}
