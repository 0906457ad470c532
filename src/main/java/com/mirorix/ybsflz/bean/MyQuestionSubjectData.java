package com.mirorix.ybsflz.bean;

/** A subject of the question store. */
public class MyQuestionSubjectData {
    private int id;

    public int getId() {
        return id;
    }
}
