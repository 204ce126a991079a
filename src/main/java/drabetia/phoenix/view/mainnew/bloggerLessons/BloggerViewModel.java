/*
 * Holds one BloggerRepository per ViewModel, so the loaded list survives configuration changes.
 * The activity starts loads through getListBlogger, observes getLiveBloggerLessons and gets its
 * adapter from createAdapter.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.Blogger;

import drabetia.phoenix.view.mainnew.adapters.BloggerAdapter;

public class BloggerViewModel extends ViewModel {
    private BloggerRepository bloggerRepository;

    public BloggerViewModel() {
        bloggerRepository = new BloggerRepository();
    }


    /**
     * Returns nothing; the result arrives through getLiveBloggerLessons.
     */
    public void getListBlogger(){
        bloggerRepository.getListBlogger();
    }

    public LiveData<List<Blogger>> getLiveBloggerLessons(){
        return bloggerRepository.getLiveListBloggerLesson();
    }

    public BloggerAdapter createAdapter(List<Blogger> list, IBloggerClickItem clickItem){
        return new BloggerAdapter(list, clickItem);
    }
}
