/*
 * Holds a fixed set of supported language codes and a case-insensitive check against it.
 */
package net.lanneza.coralinesystems.registry;

import java.util.Set;

/**
 * Languages officially supported.
 */
public class CoralineLanguages {

    public static final Set<String> SUPPORTED_LANGUAGES = Set.of(
            "en_us",
            "ru_ru"
    );

    /**
     * The code is lowercased before the lookup, so "EN_US" matches; a null code throws
     * NullPointerException.
     */
    public static boolean isLanguageSupported(String langCode) {
        return SUPPORTED_LANGUAGES.contains(langCode.toLowerCase());
    }
}
