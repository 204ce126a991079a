package drabetia.phoenix;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The annotated empty module lets Glide's annotation processor generate the app's Glide API.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
}
