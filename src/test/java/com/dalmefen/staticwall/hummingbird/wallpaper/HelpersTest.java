/*
 * Plain JUnit tests of util.Helpers: formatMessage fills %s placeholders in order, appends extra
 * arguments in brackets, leaves unfilled placeholders as they are and survives a toString that
 * throws; requirePositive and checkFrame reject bad input with the messages checked.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import util.Helpers;

public class HelpersTest {

    @Test
    public void formatMessageFillsPlaceholdersInOrder() {
        // One placeholder and three arguments: 1 fills it and 2 and 3 are appended as "[2, 3]".
        assertEquals("a 1 b [2, 3]", Helpers.formatMessage("a %s b", 1, 2, 3));
        // null prints as "null", and the second %s stays because there is no argument left.
        assertEquals("x null y %s", Helpers.formatMessage("x %s y %s", (Object) null));
        final Object broken = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // The failing toString is replaced by text ending in the exception's class name instead of
        // the exception escaping.
        assertTrue(Helpers.formatMessage("%s", broken).endsWith(" threw java.lang.IllegalStateException>"));
    }

    @Test
    public void checksRejectBadArguments() {
        Helpers.requirePositive(1);
        assertEquals("Expected positive parallelism level, but got 0",
                assertThrows(IllegalArgumentException.class, () -> Helpers.requirePositive(0)).getMessage());
        // A null frame throws a NullPointerException whose message names the argument.
        assertTrue(assertThrows(NullPointerException.class, () -> Helpers.checkFrame(null)).getMessage().contains("frame"));
    }
}
