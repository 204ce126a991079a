/*
 * Keeps one shared instance with an ads percent (default 50) and a call counter. isShowAdd is true
 * when the percent is 0 or 100, or when the count is non-zero and divides the percent evenly.
 */
package drabetia.phoenix.view.game.utils;

public class DrabetiaAdsHelper {
  private static final DrabetiaAdsHelper instance = new DrabetiaAdsHelper();
  private long drabetiaAdsPercent = 50;
  private int count = 0;

  public void counter() {
    count += 1;
  }

  /**
   * With percent 50, a count of 5 gives true (50 % 5 == 0) and a count of 3 gives false. The count
   * != 0 test prevents an integer modulo by zero, which would throw.
   */
  public boolean isShowAdd() {
    return drabetiaAdsPercent == 0
        || drabetiaAdsPercent == 100
        || (count != 0 && drabetiaAdsPercent % count == 0);
  }

  public static DrabetiaAdsHelper getInstance() {
    return instance;
  }

  public void setDrabetiaAdsPercent(long drabetiaAdsPercent) {
    this.drabetiaAdsPercent = drabetiaAdsPercent;
  }
}
