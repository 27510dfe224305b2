package app.util;

public final class StringUtil {
  /**
   * A builder that starts with the given text.
   */
  public static StringBuilder builder(String text) {
    return new StringBuilder(text);
  }
}
