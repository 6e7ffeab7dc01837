/*
 * What a presenter asks of its screen: loading indicators, messages and closing itself.
 */
package com.mitanix.g3;

public interface BaseView {
    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showMessage(String message);

    void killMyself();
}
