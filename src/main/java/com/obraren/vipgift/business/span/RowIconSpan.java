package com.obraren.vipgift.business.span;


public class RowIconSpan {
}
