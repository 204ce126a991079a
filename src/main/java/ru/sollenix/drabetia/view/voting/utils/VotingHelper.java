package ru.sollenix.drabetia.view.voting.utils;

import android.content.Context;

/**
 * Voting state shared with the rest of the app: the Pro flag, the opener of the subscription
 * screen and the multiplier of bought votes.
 */
public class VotingHelper {

    /** Copied from the app's purchase state; suggesting a song asks for a subscription while false. */
    public static boolean isHasPurchase = false;

    private static final VotingHelper instance = new VotingHelper();

    private int drabetiaVoteCoefficient = 1;
    private IOpenSubscription iOpenSubscription;

    public static VotingHelper getInstance() {
        return instance;
    }

    /**
     * Initials: the first letter of each word, so "Anna  Maria Lee" gives "AML". Null gives "".
     */
    public static String getShortName(String name) {
        StringBuilder shortName = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split(" ")) {
                if (!word.isEmpty()) {
                    shortName.append(word.charAt(0));
                }
            }
        }
        return shortName.toString();
    }

    public int getDrabetiaVoteCoefficient() {
        return drabetiaVoteCoefficient;
    }

    /**
     * A missing remote setting arrives as 0; bought votes then keep the multiplier 1.
     */
    public void setDrabetiaVoteCoefficient(int drabetiaVoteCoefficient) {
        if (drabetiaVoteCoefficient > 0) {
            this.drabetiaVoteCoefficient = drabetiaVoteCoefficient;
        }
    }

    public IOpenSubscription getIOpenSubscription() {
        return iOpenSubscription;
    }

    public void setiOpenSubscription(IOpenSubscription iOpenSubscription) {
        this.iOpenSubscription = iOpenSubscription;
    }

    public interface IOpenSubscription {
        void openSubscription(Context context);
    }
}
