/*
 * Callback that receives the Blogger of a tapped list item.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import ru.sollenix.drabetia.domain.firebase.Blogger;

public interface IBloggerClickItem {
    void onClickItem(Blogger blogger);
}
