/*
 * Holds one percent value that the constructor sets and the getter and setter read or replace.
 */
package drabetia.phoenix.view.game.utils;

public class PercentResultEvent {
  long percent;

  public PercentResultEvent(long percent) {
    this.percent = percent;
  }

  public long getPercent() {
    return percent;
  }

  public void setPercent(long percent) {
    this.percent = percent;
  }
}
