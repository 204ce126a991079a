/*
 * Callback that receives a TimeModel on each timer tick.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import ru.sollenix.drabetia.view.voting.models.TimeModel;

public interface TimerListener {

    public void onTick(TimeModel time);
}
