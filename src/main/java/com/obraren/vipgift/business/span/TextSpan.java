package com.obraren.vipgift.business.span;


public class TextSpan {
}
