/*
 * Holds the terms of two purchasable packages side by side: fields ending in 1 describe the first
 * package and fields ending in 2 the second. Each package's length is split into separate year,
 * month and day counts, with a price and two point counts beside them. All fields are ints that
 * default to 0, so any value the server leaves out reads as 0.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * The two packages that can be bought: their length (years, months, days), price and points.
 */
public class PayOrderInfoBean {
    /**
     * The length is the three counts year1, month1 and day1 taken together, for example 1, 0, 0
     * for one year; nothing here folds them into a single span.
     */
    private int year1;
    private int month1;
    private int day1;
    /**
     * A whole int with no range check; an unfilled package reads 0.
     */
    private int price1;
    private int normalPoint1;
    private int seniorPoint1;
    private int year2;
    private int month2;
    private int day2;
    private int price2;
    private int normalPoint2;
    private int seniorPoint2;

    public int getYear1() {
        return year1;
    }

    public void setYear1(int year1) {
        this.year1 = year1;
    }

    public void setMonth1(int month1) {
        this.month1 = month1;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

    public int getPrice1() {
        return price1;
    }

    public void setPrice1(int price1) {
        this.price1 = price1;
    }

    public void setNormalPoint1(int normalPoint1) {
        this.normalPoint1 = normalPoint1;
    }

    public void setSeniorPoint1(int seniorPoint1) {
        this.seniorPoint1 = seniorPoint1;
    }

    public int getYear2() {
        return year2;
    }

    public void setYear2(int year2) {
        this.year2 = year2;
    }

    public void setMonth2(int month2) {
        this.month2 = month2;
    }

    public void setDay2(int day2) {
        this.day2 = day2;
    }

    public int getPrice2() {
        return price2;
    }

    public void setPrice2(int price2) {
        this.price2 = price2;
    }

    public void setNormalPoint2(int normalPoint2) {
        this.normalPoint2 = normalPoint2;
    }

    public void setSeniorPoint2(int seniorPoint2) {
        this.seniorPoint2 = seniorPoint2;
    }
}
