// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
// Where a float snaps after a drag: DEFAULT stays where it was dropped.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT
}
