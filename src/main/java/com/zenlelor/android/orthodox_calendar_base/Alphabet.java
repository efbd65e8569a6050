/*
 * Ties each constant to an integer id; fromId scans all values and returns Cyrillic for any id it
 * does not find, such as 0.
 */
package com.zenlelor.android.orthodox_calendar_base;

public enum Alphabet {
    Cyrillic(1), Latin(2);

    public final int id;

    Alphabet(int id) {
        this.id = id;
    }

    static public Alphabet fromId(int id) {
        for (Alphabet alphabet : Alphabet.values()) {
            if (alphabet.id == id)
                return alphabet;
        }
        return Cyrillic;
    }
}
