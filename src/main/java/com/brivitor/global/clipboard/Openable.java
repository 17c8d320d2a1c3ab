/*
 * Declares the menu-state queries and open actions that a swipeable item exposes, with separate
 * methods for the left and right sides and optional animation durations.
 */
package com.brivitor.global.clipboard;

/**
 * Only state queries and open actions are declared; no method here closes a menu.
 */
public interface Openable {
    /**
     * 返回该菜单是否为打开状态
     */
    public boolean isMenuOpen();

    /**
     * 返回菜单是否关闭
     */
    public boolean isMenuOpenNotEqual();

    /**
     * 返回左边菜单是否打开状态
     */
    public boolean isLeftMenuOpen();

    /**
     * 返回右边菜单是否打开状态
     */
    public boolean isRightMenuOpen();

    /**
     * 返回左边菜单是否关闭
     */
    public boolean isLeftMenuOpenNotEqual();

    /**
     * 返回右边菜单是否关闭
     */
    public boolean isRightMenuOpenNotEqual();

    /**
     * 打开该菜单
     */
    public void smoothOpenMenu();

    /**
     * 打开左边菜单
     */
    public void smoothOpenLeftMenu();

    /**
     * 打开右边菜单
     */
    public void smoothOpenRightMenu();

    /**
     * 打开左边菜单
     */
    public void smoothOpenLeftMenu(int duration);

    /**
     * 打开右边菜单
     */
    public void smoothOpenRightMenu(int duration);
}
