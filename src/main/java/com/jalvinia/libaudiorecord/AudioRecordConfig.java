/*
 * Declares an empty package-private class with no members.
 */
package com.jalvinia.libaudiorecord;

class AudioRecordConfig {
}
