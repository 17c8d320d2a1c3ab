/*
 * Declares a public helper class that has no fields or methods.
 */
package com.brivitor.filestorage.helper;

public class GetFilePathFromUri {
}
