/*
 * Declares an empty package-private class with no members.
 */
package com.brivitor.libvideorecord;

class VideoConfig {
}
