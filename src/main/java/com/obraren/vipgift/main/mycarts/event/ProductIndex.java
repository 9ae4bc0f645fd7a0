/*
 * An immutable wrapper around one int index, fixed at construction.
 */
package com.obraren.vipgift.main.mycarts.event;

public class ProductIndex {
    public final int index;

    public ProductIndex(int index) {
        this.index = index;
    }
}
