/*
 * Static helpers that each build and return one I/O exception for the caller to throw, plus one
 * method that does nothing; no state is kept.
 */
package com.google.firebase.crashlytics.internal.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.FileSystemException;

public final class AppData$$ExternalSyntheticApiModelOutline0 {

  public static UncheckedIOException m(IOException e) {
    return new UncheckedIOException(e);
  }

  /**
   * The IOException becomes the cause of the returned unchecked exception; nothing is thrown here.
   */
  public static DirectoryIteratorException m_2(IOException e) {
    return new DirectoryIteratorException(e);
  }

  public static FileSystemException m(String file, String other, String reason) {
    return new FileSystemException(file, other, reason);
  }

  /**
   * The body is empty, so calling it has no effect.
   */
  public static void m() {}
}
