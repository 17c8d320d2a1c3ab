package com.brivitor.report.listener;

/**
 * Lines of a stored report file, one call a line, then the end.
 */
public interface ReadFileResultListener {
    void readLien(String line);

    void redaLineFinish();
}
