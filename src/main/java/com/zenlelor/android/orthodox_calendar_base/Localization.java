/*
 * Converts Cyrillic text to Latin script in two ways, chosen through transliterate by a Type
 * value. toLatin returns a new string that may be longer than its input, because Љ, Њ and Џ become
 * two-letter forms, and it uses letters with diacritics such as Č and Š. toLatinYuscii instead
 * overwrites a copy of the input's characters one for one, so its output always has the input's
 * length and uses only ASCII replacements. Every method is static and they share no state, so
 * calls can come in any order.
 */
package com.zenlelor.android.orthodox_calendar_base;

public class Localization {
    /**
     * Selects the conversion in transliterate: Current returns the text unchanged, Latin calls
     * toLatin and LatinYUSCII calls toLatinYuscii.
     */
    static public enum Type {Current, Latin, LatinYUSCII}

    ;

    /**
     * Maps each char through the switch to a replacement string and appends it to the result, so
     * an empty input gives an empty string and a null input fails at toCharArray with a
     * NullPointerException. Capital Љ, Њ and Џ become title-case pairs, not all-caps ones: "ЉУБАВ"
     * gives "LjUBAV", six chars from five. Chars are taken one at a time, so a surrogate pair
     * passes through as two unchanged chars.
     */
    static public String toLatin(String cyrillic) {
        String latin = new String();

        char[] l = cyrillic.toCharArray();

        // Every case and the default assign p, so it always holds a value when it is appended
        // below.
        String p;
        for (int i = 0; i < l.length; ++i) {
            switch (l[i]) {
                case 'А':
                    p = "A";
                    break;
                case 'Б':
                    p = "B";
                    break;
                case 'В':
                    p = "V";
                    break;
                case 'Г':
                    p = "G";
                    break;
                case 'Д':
                    p = "D";
                    break;
                // Ђ, Ж, Ћ, Ч, Џ, Ш and their lowercase forms map to Latin letters with diacritics,
                // so the result is not plain ASCII; "Џеп" becomes "Džep".
                case 'Ђ':
                    p = "Đ";
                    break;
                case 'Е':
                    p = "E";
                    break;
                case 'Ж':
                    p = "Ž";
                    break;
                case 'З':
                    p = "Z";
                    break;
                case 'И':
                    p = "I";
                    break;
                case 'Ј':
                    p = "J";
                    break;
                case 'К':
                    p = "K";
                    break;
                case 'Л':
                    p = "L";
                    break;
                // The two-char results here and at Њ and Џ are what make the output longer than
                // the input.
                case 'Љ':
                    p = "Lj";
                    break;
                case 'М':
                    p = "M";
                    break;
                case 'Н':
                    p = "N";
                    break;
                case 'Њ':
                    p = "Nj";
                    break;
                case 'О':
                    p = "O";
                    break;
                case 'П':
                    p = "P";
                    break;
                case 'Р':
                    p = "R";
                    break;
                case 'С':
                    p = "S";
                    break;
                case 'Т':
                    p = "T";
                    break;
                case 'Ћ':
                    p = "Ć";
                    break;
                case 'У':
                    p = "U";
                    break;
                case 'Ф':
                    p = "F";
                    break;
                case 'Х':
                    p = "H";
                    break;
                case 'Ц':
                    p = "C";
                    break;
                case 'Ч':
                    p = "Č";
                    break;
                case 'Џ':
                    p = "Dž";
                    break;
                case 'Ш':
                    p = "Š";
                    break;
                case 'а':
                    p = "a";
                    break;
                case 'б':
                    p = "b";
                    break;
                case 'в':
                    p = "v";
                    break;
                case 'г':
                    p = "g";
                    break;
                case 'д':
                    p = "d";
                    break;
                case 'ђ':
                    p = "đ";
                    break;
                case 'е':
                    p = "e";
                    break;
                case 'ж':
                    p = "ž";
                    break;
                case 'з':
                    p = "z";
                    break;
                case 'и':
                    p = "i";
                    break;
                case 'ј':
                    p = "j";
                    break;
                case 'к':
                    p = "k";
                    break;
                case 'л':
                    p = "l";
                    break;
                case 'љ':
                    p = "lj";
                    break;
                case 'м':
                    p = "m";
                    break;
                case 'н':
                    p = "n";
                    break;
                case 'њ':
                    p = "nj";
                    break;
                case 'о':
                    p = "o";
                    break;
                case 'п':
                    p = "p";
                    break;
                case 'р':
                    p = "r";
                    break;
                case 'с':
                    p = "s";
                    break;
                case 'т':
                    p = "t";
                    break;
                case 'ћ':
                    p = "ć";
                    break;
                case 'у':
                    p = "u";
                    break;
                case 'ф':
                    p = "f";
                    break;
                case 'х':
                    p = "h";
                    break;
                case 'ц':
                    p = "c";
                    break;
                case 'ч':
                    p = "č";
                    break;
                case 'џ':
                    p = "dž";
                    break;
                case 'ш':
                    p = "š";
                    break;
                // Both the en dash and the em dash become a plain ASCII hyphen, so "1–2" turns
                // into "1-2".
                case '–':
                case '—':
                    p = "-";
                    break;
                // Any other char, such as a Latin letter, a digit, a space or a letter outside
                // this table, is copied as it is.
                default:
                    p = Character.toString(l[i]);
            }

            // Appending in input order keeps the converted chars in the same sequence as the
            // source.
            latin += p;
        }

        return latin;
    }

    /**
     * Overwrites mapped chars in the array from toCharArray and leaves the rest, giving one output
     * char per input char, so the length never changes: "Њива" becomes "Wiva". Ђ, Ж, Ћ, Ч, Ш and
     * their lowercase forms have no case here and stay Cyrillic, so "Жаба" becomes "Жaba". A null
     * input throws a NullPointerException and an empty one returns an empty string.
     */
    static public String toLatinYuscii(String cyrillic) {
        // toCharArray returns a new array, so writing into l leaves the caller's String untouched.
        char[] l = cyrillic.toCharArray();

        // Holds the replacement as an int; only the mapped cases set it, and the write below is
        // skipped when none does.
        int purpose;
        for (int i = 0; i < l.length; ++i) {
            switch (l[i]) {
                case 'А':
                    purpose = 'A';
                    break;
                case 'Б':
                    purpose = 'B';
                    break;
                case 'В':
                    purpose = 'V';
                    break;
                case 'Г':
                    purpose = 'G';
                    break;
                case 'Д':
                    purpose = 'D';
                    break;
                case 'Е':
                    purpose = 'E';
                    break;
                case 'З':
                    purpose = 'Z';
                    break;
                case 'И':
                    purpose = 'I';
                    break;
                case 'Ј':
                    purpose = 'J';
                    break;
                case 'К':
                    purpose = 'K';
                    break;
                case 'Л':
                    purpose = 'L';
                    break;
                case 'Љ':
                    // Љ, Њ and Џ map to single ASCII letters (Q, W and X) instead of two-letter
                    // forms, which keeps the replacement one for one. For example, "Љубав"
                    // becomes "Qubav".
                    purpose = 'Q';
                    break;
                case 'М':
                    purpose = 'M';
                    break;
                case 'Н':
                    purpose = 'N';
                    break;
                case 'Њ':
                    purpose = 'W';
                    break;
                case 'О':
                    purpose = 'O';
                    break;
                case 'П':
                    purpose = 'P';
                    break;
                case 'Р':
                    purpose = 'R';
                    break;
                case 'С':
                    purpose = 'S';
                    break;
                case 'Т':
                    purpose = 'T';
                    break;
                case 'У':
                    purpose = 'U';
                    break;
                case 'Ф':
                    purpose = 'F';
                    break;
                case 'Х':
                    purpose = 'H';
                    break;
                case 'Ц':
                    purpose = 'C';
                    break;
                case 'Џ':
                    purpose = 'X';
                    break;
                // Lowercase letters mirror the capitals, so љ, њ and џ become q, w and x.
                case 'а':
                    purpose = 'a';
                    break;
                case 'б':
                    purpose = 'b';
                    break;
                case 'в':
                    purpose = 'v';
                    break;
                case 'г':
                    purpose = 'g';
                    break;
                case 'д':
                    purpose = 'd';
                    break;
                case 'е':
                    purpose = 'e';
                    break;
                case 'з':
                    purpose = 'z';
                    break;
                case 'и':
                    purpose = 'i';
                    break;
                case 'ј':
                    purpose = 'j';
                    break;
                case 'к':
                    purpose = 'k';
                    break;
                case 'л':
                    purpose = 'l';
                    break;
                case 'љ':
                    purpose = 'q';
                    break;
                case 'м':
                    purpose = 'm';
                    break;
                case 'н':
                    purpose = 'n';
                    break;
                case 'њ':
                    purpose = 'w';
                    break;
                case 'о':
                    purpose = 'o';
                    break;
                case 'п':
                    purpose = 'p';
                    break;
                case 'р':
                    purpose = 'r';
                    break;
                case 'с':
                    purpose = 's';
                    break;
                case 'т':
                    purpose = 't';
                    break;
                case 'у':
                    purpose = 'u';
                    break;
                case 'ф':
                    purpose = 'f';
                    break;
                case 'х':
                    purpose = 'h';
                    break;
                case 'ц':
                    purpose = 'c';
                    break;
                case 'џ':
                    purpose = 'x';
                    break;
                // Both dash kinds become '-', one char for one, as with the letters.
                case '–':
                case '—':
                    purpose = '-';
                    break;
                // continue skips the write below, so every char without a case keeps its place and
                // value in the array.
                default:
                    continue;
            }

            // Every value assigned above is an ASCII char, so narrowing back to char keeps it
            // exact.
            l[i] = (char) purpose;
        }

        // Builds the result from the edited array, whose length equals the input's.
        return new String(l);
    }

    /**
     * Returns the input itself for Current, else the result of the matching converter; a null type
     * throws a NullPointerException when the switch runs.
     */
    static public String transliterate(String inputString, Type type) {
        switch (type) {
            // default sits above Current and falls into it, so any Type value without its own case
            // returns the text unchanged.
            default:
            case Current:
                return inputString;
            case Latin:
                return toLatin(inputString);
            case LatinYUSCII:
                return toLatinYuscii(inputString);
        }
    }
}
