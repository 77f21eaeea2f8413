package com.brinozo.spayh.view.azlist;

import java.util.Comparator;

/**
 * Orders A-Z entries by their sort letter, with "#" (and missing letters) after Z. Entries with
 * the same letter keep their order (Collections.sort is stable).
 */
public class LettersComparator implements Comparator<AZItemEntity<String>> {

    @Override
    public int compare(AZItemEntity<String> a, AZItemEntity<String> b) {
        String la = a.getSortLetters();
        String lb = b.getSortLetters();
        boolean lastA = la == null || la.equals("#");
        boolean lastB = lb == null || lb.equals("#");
        if (lastA || lastB) {
            return lastA == lastB ? 0 : (lastA ? 1 : -1);
        }
        return la.compareTo(lb);
    }
}
