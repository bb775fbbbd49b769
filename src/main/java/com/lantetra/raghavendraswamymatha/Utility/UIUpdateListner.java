/*
 * Callback through which a caller passes a new toolbar title string to whoever implements it.
 */
package com.lantetra.raghavendraswamymatha.Utility;

public interface UIUpdateListner {

    void updateToolBar(String toolBarTitle);
}
