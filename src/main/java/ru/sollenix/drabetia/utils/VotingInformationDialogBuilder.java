/*
 * Builds one AlertDialog in the constructor, choosing its title, message and positive button from
 * the InformationType, and show() displays that same dialog. Every type gets a close button that
 * only dismisses. Where there is a positive button, it forwards to the listener's auth or
 * buyVotes.
 */
package ru.sollenix.drabetia.utils;

import android.app.AlertDialog;
import android.content.Context;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * Explains a voting state to the user: that voting needs sign-in, that there are too few or no
 * votes (with a way to buy some), or how many votes the user has.
 */
public class VotingInformationDialogBuilder {

    public enum InformationType {
        AUTHORIZATION_INFO,
        NOT_ENOUGH_VOTES,
        YOUR_VOTES_IS_EMPTY,
        THIS_IS_YOUR_VOTES
    }

    public interface IVotingInformationDialogListener {
        void auth();

        void buyVotes();
    }

    private final AlertDialog dialog;

    public VotingInformationDialogBuilder(InformationType type, Context context, int votes,
                                          IVotingInformationDialogListener listener) {
        // The count chooses the plural form and is also its format argument, so the word form
        // follows the number. It is built for every type, but only NOT_ENOUGH_VOTES and the
        // default case put it in their message.
        String yourVotes = context.getResources().getQuantityString(R.plurals.plurals_votes, votes, votes);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setNegativeButton(R.string.voting_dialog_close, (d, which) -> d.dismiss());
        switch (type) {
            case AUTHORIZATION_INFO:
                builder.setTitle(R.string.voting_dialog_auth_title)
                        .setMessage(R.string.voting_dialog_auth_message)
                        .setPositiveButton(R.string.voting_dialog_sign_in, (d, which) -> listener.auth());
                break;
            case NOT_ENOUGH_VOTES:
                builder.setTitle(R.string.voting_dialog_not_enough_title)
                        .setMessage(context.getString(R.string.voting_dialog_not_enough_message, yourVotes))
                        .setPositiveButton(R.string.voting_dialog_buy_votes, (d, which) -> listener.buyVotes());
                break;
            case YOUR_VOTES_IS_EMPTY:
                builder.setTitle(R.string.voting_dialog_empty_title)
                        .setMessage(R.string.voting_dialog_empty_message)
                        .setPositiveButton(R.string.voting_dialog_buy_votes, (d, which) -> listener.buyVotes());
                break;
            // THIS_IS_YOUR_VOTES ends up here, as would any type not listed above. No positive
            // button is set, so only close is offered.
            default:
                builder.setTitle(R.string.voting_dialog_your_votes_title)
                        .setMessage(context.getString(R.string.voting_dialog_your_votes_message, yourVotes));
                break;
        }
        // The dialog is created once, so repeated show() calls reuse it rather than rebuilding it.
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
