/*
 * Read-only subject entry: id and num are ints that default to 0, and name is a string that is
 * null until filled.
 */
package com.mirorix.ybsflz.bean;

/** A subject of the question store. */
public class MyQuestionSubjectData {
    private int id;
    private String name;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
