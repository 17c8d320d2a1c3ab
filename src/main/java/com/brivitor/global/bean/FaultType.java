package com.brivitor.global.bean;

/** A fault type a report can name. */
public class FaultType {

    private final int id;
    private final String name;

    public FaultType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
