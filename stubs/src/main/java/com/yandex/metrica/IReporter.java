// Stand-in for Yandex Metrica's IReporter: a reporter for one API key (see YandexMetrica).
package com.yandex.metrica;

public interface IReporter {
    void reportRevenue(Revenue revenue);
}
