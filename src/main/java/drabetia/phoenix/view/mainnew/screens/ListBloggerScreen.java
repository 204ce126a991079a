/*
 * Navigation screen that starts ListBloggerActivity with a plain intent that carries no extras.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.mainnew.bloggerLessons.ListBloggerActivity;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class ListBloggerScreen extends SupportAppScreen {
    @Override
    public Intent getActivityIntent(Context context) {
        return new Intent(context, ListBloggerActivity.class);
    }
}
