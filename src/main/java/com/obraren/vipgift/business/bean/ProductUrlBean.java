/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.obraren.vipgift.business.bean;


public class ProductUrlBean {
}
