package ru.sollenix.drabetia.view.voting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * The vote on a screen of its own, opened after votes were given; its VotingFragment shows a back
 * button.
 */
public class NewVotingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voting);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.new_voting_container, VotingFragment.newInstance())
                    .commit();
        }
    }

    /** Back closes the pushed voting screen first, then this activity. */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.new_voting_container);
        if (fragment instanceof VotingFragment && ((VotingFragment) fragment).getChildFragmentCount() > 0) {
            ((VotingFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
