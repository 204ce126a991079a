/*
 * Holds notification settings in static fields, so all callers share a single copy for the life of
 * the process. Instances made with the public constructor carry no state of their own. The boolean
 * flags start as false.
 */
package drabetia.phoenix.view.mainnew.models;

public class NotificationSettignsModel {

    private static boolean notStudy;
    private static WeekdayModel weekdayModel;
    private static boolean everyDay;
    private static boolean daysOfWeeks;

    public NotificationSettignsModel() {
    }

    public static boolean isNotStudy() {
        return notStudy;
    }

    public static void setNotStudy(boolean notStudy) {
        NotificationSettignsModel.notStudy = notStudy;
    }

    /**
     * Lazily creates an empty WeekdayModel on first access, so this getter never returns null.
     * Calling setWeekdayModel(null) just causes a fresh WeekdayModel to be created on the next
     * call.
     */
    public static WeekdayModel getWeekdayModel() {
        if (weekdayModel == null){
            weekdayModel = new WeekdayModel();
        }
        return weekdayModel;
    }

    public static void setWeekdayModel(WeekdayModel weekdayModel) {
        NotificationSettignsModel.weekdayModel = weekdayModel;
    }

    public static boolean isEveryDay() {
        return everyDay;
    }

    public static void setEveryDay(boolean everyDay) {
        NotificationSettignsModel.everyDay = everyDay;
    }

    public static boolean isDaysOfWeeks() {
        return daysOfWeeks;
    }

    public static void setDaysOfWeeks(boolean daysOfWeeks) {
        NotificationSettignsModel.daysOfWeeks = daysOfWeeks;
    }
}
