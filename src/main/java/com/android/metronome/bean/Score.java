package com.android.metronome.bean;

/**
 * One record of points gained or spent, stored as JSON with Gson in the score lists.
 */
public class Score {
    private final String description;
    private final int points;
    /**
     * When the record was made, in milliseconds.
     */
    private final long time;

    public Score(String description, int points, long time) {
        this.description = description;
        this.points = points;
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public long getTime() {
        return time;
    }
}
