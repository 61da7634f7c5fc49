package com.android.metronome.bean;

import java.util.Objects;

/**
 * A tone the metronome can play, stored as JSON with Gson. Two sounds are equal when their names
 * match: lists keep the same sound with other free flags, and resource ids change between builds.
 */
public class Sound {
    private int resId;
    private String name;
    private boolean free;

    public Sound() {
    }

    public Sound(int resId, String name, boolean free) {
        this.resId = resId;
        this.name = name;
        this.free = free;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(name, ((Sound) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
