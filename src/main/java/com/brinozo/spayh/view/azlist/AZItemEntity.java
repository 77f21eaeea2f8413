package com.brinozo.spayh.view.azlist;

/**
 * One entry of the A-Z list: its value and the letter ("A".."Z" or "#") it is grouped under.
 */
public class AZItemEntity<T> {
    private T value;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
