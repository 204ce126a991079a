/*
 * Navigation target for one blogger's lessons: getActivityIntent builds an intent for
 * BloggerLessonActivity that carries the Blogger, serialized to JSON with Jackson, under the extra
 * key CURRENT_BLOGGER.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import ru.sollenix.drabetia.domain.firebase.Blogger;

import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class LessonBloggerScreen extends SupportAppScreen {
    final Blogger blogger;

    public LessonBloggerScreen(Blogger blogger) {
        this.blogger = blogger;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        Intent intent = new Intent(context, BloggerLessonActivity.class);
        intent.putExtra("CURRENT_BLOGGER", createBloggerJson(blogger));

        return intent;
    }

    /**
     * Returns null if serialization fails, so the intent then carries a null extra instead of the
     * call throwing.
     */
    private String createBloggerJson(Blogger blogger) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(blogger);
        } catch (JsonGenerationException | JsonMappingException e) {
            Log.e(LessonBloggerScreen.class.getSimpleName(), e.getMessage());
        } catch (JsonProcessingException e) {
            Log.e(LessonBloggerScreen.class.getSimpleName(), e.getMessage());
        }
        return null;
    }
}
