package drabetia.phoenix.view.mainnew.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Carries out the router's commands in one activity for SupportAppScreen screens. A screen with
 * an activity intent starts that activity; otherwise its fragment goes into the container, and
 * each forward step is a back-stack entry named by the screen key. Back on the root screen
 * finishes the activity.
 */
public class SupportAppNavigator implements Navigator {

    private static final String TAG = SupportAppNavigator.class.getSimpleName();

    private final FragmentActivity activity;
    private final int containerId;
    /** Keys of the fragment back-stack entries, oldest first. */
    private final LinkedList<String> stack = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        readStack(fragmentManager);
        for (Command command : commands) {
            applyCommand(fragmentManager, command);
        }
    }

    /** The system Back key may have popped entries since the last commands. */
    private void readStack(FragmentManager fragmentManager) {
        stack.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            stack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    protected void applyCommand(FragmentManager fragmentManager, Command command) {
        if (command instanceof Forward) {
            forward(fragmentManager, (SupportAppScreen) ((Forward) command).getScreen());
        } else if (command instanceof Replace) {
            replace(fragmentManager, (SupportAppScreen) ((Replace) command).getScreen());
        } else if (command instanceof BackTo) {
            backTo(fragmentManager, ((BackTo) command).getScreen());
        } else if (command instanceof Back) {
            back(fragmentManager);
        }
    }

    private void forward(FragmentManager fragmentManager, SupportAppScreen screen) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            startActivity(intent, screen);
            return;
        }
        Fragment fragment = createFragment(screen);
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(screen.getScreenKey())
                .commit();
        stack.add(screen.getScreenKey());
    }

    private void replace(FragmentManager fragmentManager, SupportAppScreen screen) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            if (startActivity(intent, screen)) {
                activity.finish();
            }
            return;
        }
        Fragment fragment = createFragment(screen);
        if (stack.isEmpty()) {
            // The root screen has no back-stack entry, so Back from it leaves the activity.
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .commit();
        } else {
            fragmentManager.popBackStack();
            stack.removeLast();
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .addToBackStack(screen.getScreenKey())
                    .commit();
            stack.add(screen.getScreenKey());
        }
    }

    /** A null screen, or one not in the stack, means back to the root. */
    private void backTo(FragmentManager fragmentManager, Screen screen) {
        int index = screen == null ? -1 : stack.lastIndexOf(screen.getScreenKey());
        if (index < 0) {
            if (!stack.isEmpty()) {
                // A null name with INCLUSIVE pops every entry.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                stack.clear();
            }
            return;
        }
        String key = stack.get(index);
        while (stack.size() > index + 1) {
            stack.removeLast();
        }
        fragmentManager.popBackStack(key, 0);
    }

    private void back(FragmentManager fragmentManager) {
        if (!stack.isEmpty()) {
            fragmentManager.popBackStack();
            stack.removeLast();
        } else {
            activity.finish();
        }
    }

    private Fragment createFragment(SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            throw new IllegalArgumentException("Screen " + screen.getScreenKey()
                    + " gives neither an activity intent nor a fragment");
        }
        return fragment;
    }

    /** Returns false when no installed activity takes the intent. */
    private boolean startActivity(Intent intent, SupportAppScreen screen) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for screen " + screen.getScreenKey(), e);
            return false;
        }
    }
}
