/*
 * Java string concatenation, so a null value is appended as the text "null".
 */
package util;

/**
 * Builds the mapper's error messages.
 */
public class ConfigSource {
    public static String concat(String text, Object value) {
        return text + value;
    }
}
