package com.zenlelor.android.pravoslavni_kalendar.search;

import app.data.model.CalendarRepository;
import app.data.model.TitleComparator;

/**
 * The repository with the prayers ordered by title in the order of the Serbian azbuka, pinned
 * ones first.
 */
public class TitleSearch extends CalendarRepository {

    private static final String AZBUKA = "абвгдђежзијклљмнњопрстћуфхцчџш";

    public TitleSearch() {
        super(new TitleComparator() {
            @Override
            protected String sortKey(String value) {
                // Tags dropped and letters lowered; each azbuka letter takes its place in the
                // alphabet, since Unicode puts ђ, ј, љ, њ, ћ and џ after ш.
                StringBuilder key = new StringBuilder();
                for (char c : value.replaceAll("<[^>]*>", "").toLowerCase().toCharArray()) {
                    int rank = AZBUKA.indexOf(c);
                    key.append(rank < 0 ? c : (char) ('а' + rank));
                }
                return key.toString();
            }
        });
    }
}
