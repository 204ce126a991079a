package drabetia.phoenix.view.mainnew.models;

/**
 * Weekdays picked for training reminders; nothing is picked at first.
 */
public class WeekdayModel {

    private boolean monday;

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }
}
