/*
 * Callback that hands a single Integer difference value to its listener.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

public interface IExamDiff {
    void onCallBack(Integer diff);
}
