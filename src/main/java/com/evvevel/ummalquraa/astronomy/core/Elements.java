/*
 * Stores five double values in slots named first to fifth, each read and written through its own
 * getter and setter with no checks or computation.
 */
package com.evvevel.ummalquraa.astronomy.core;

public class Elements {
    /**
     * Every slot is 0.0 until its setter is called.
     */
    private double first;
    private double second;
    private double third;
    private double fourth;
    private double fifth;

    public double getFirst() {
        return first;
    }

    public void setFirst(double first) {
        this.first = first;
    }

    public double getFourth() {
        return fourth;
    }

    public void setFourth(double fourth) {
        this.fourth = fourth;
    }

    public double getSecond() {
        return second;
    }

    public void setSecond(double second) {
        this.second = second;
    }

    public double getFifth() {
        return fifth;
    }

    public void setFifth(double fifth) {
        this.fifth = fifth;
    }

    public double getThird() {
        return third;
    }

    public void setThird(double third) {
        this.third = third;
    }
}
