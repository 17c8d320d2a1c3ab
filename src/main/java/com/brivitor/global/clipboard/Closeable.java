package com.brivitor.global.clipboard;

/**
 * Closing operations for swipe menus, with or without an item position.
 */
public interface Closeable {
    /**
     * Smooth close left menu
     */
    void smoothCloseLeftMenu();

    /**
     * Smooth close right menu
     */
    void smoothCloseRightMenu();

    /**
     * Smooth close menu
     */
    void smoothCloseMenu();

    /**
     * Smooth close menu
     *
     */
    void smoothCloseMenu(int position);
}
