/*
 * Callback that AlphaTabsIndicator calls with the index of a tapped tab.
 */
package com.app.ui.view.buttombar;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
