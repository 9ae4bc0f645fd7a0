/*
 * Checks that getFunID returns the funid value up to the next "&" or the string's end, whether
 * funid is the first query parameter or a later one.
 */
package com.obraren.vipgift.business.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FunIdParserTest {

    @Test
    public void theIdEndsAtTheNextParameterWhereverFunidStands() {
        assertEquals("42", FunIdParser.getFunID("vipgift://web?funid=42&a=1&b=2"));
        assertEquals("42", FunIdParser.getFunID("vipgift://web?x=1&funid=42&a=1&b=2"));
        assertEquals("42", FunIdParser.getFunID("vipgift://web?x=1&funid=42"));
    }
}
