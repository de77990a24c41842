/*
 * Pins how o.a behaves: splitting drops trailing empty parts but keeps leading ones and gives null
 * for null text or an empty separator, and the number and boolean overloads return the default for
 * text that is null or fails to parse.
 */
package com.badlogic.gdx.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class oTest {
    @Test
    public void splitDropsOnlyTrailingEmptyParts() {
        assertArrayEquals(new String[] {"a:1", "b:2"}, o.a("a:1\nb:2\n\n", "\n"));
        assertArrayEquals(new String[] {"", "a"}, o.a("****a", "****"));
        assertArrayEquals(new String[] {}, o.a("", "****"));
        assertNull(o.a(null, "\n"));
        assertNull(o.a("a", ""));
    }

    @Test
    public void parsersFallBackToDefault() {
        assertEquals(7, o.a("7", 0));
        assertEquals(-1, o.a("x", -1));
        assertEquals(-1, o.a((String) null, -1));
        assertFalse(o.a("false", true));
        assertEquals(true, o.a((String) null, true));
    }
}
