/*
 * Orders articles with pinned ones first, then compares the subclass's sortKey of each title as
 * strings.
 */
package app.data.model;

import java.util.Comparator;

public abstract class TitleComparator implements Comparator<Article> {

    protected abstract String sortKey(String value);

    @Override
    public int compare(Article o1, Article o2)
    {
        return o1.pinned != o2.pinned ? o1.pinned ? -1 : o2.pinned ? 1 : 0
                : sortKey(o1.title).compareTo(sortKey(o2.title));
    }
}
