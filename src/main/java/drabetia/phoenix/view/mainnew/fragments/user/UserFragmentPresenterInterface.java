/*
 * Actions the user screen asks of its presenter: a permission check, range drawing and lesson
 * recalculation for a new vocal range.
 */
package drabetia.phoenix.view.mainnew.fragments.user;

import ru.sollenix.drabetia.domain.userdata.VbVocalRange;

interface UserFragmentPresenterInterface {
    void checkPermissions();
    void drawVoiceRange();
    void recalculateLessons(VbVocalRange vocalRange);
}
