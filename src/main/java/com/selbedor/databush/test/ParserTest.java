/*
 * Checks that the tokenizer from Utilities.newStreamTokenizer skips comment and blank lines and
 * returns each remaining name or number as a word token. The sample mimics a file where each line
 * has a name followed by two values.
 */
package com.selbedor.databush.test;

import com.selbedor.databush.accessories.Utilities;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ParserTest extends TestCase {

    /**
     * Constructor for ParserTest.
     * @param arg0
     */
    public ParserTest(String arg0) {
        super(arg0);
    }

    /**
     * Creates the test suite for this class.
     * @return junit.framework.TestSuite
     */
    public static TestSuite suite() {
        return new TestSuite(ParserTest.class);
    }

    public void testParser() {
        String s = "// Reference orbit Wed Mar 12 18:44:55 CET 2003\n" + 
                    "\n" + 
                    "// BPM  hor displacment ver displacment\n" + 
                    "MEBT_Diag:BPM01 0.0 0.0\n" + 
                    "MEBT_Diag:BPM04 0.0 0.0\n";
        StreamTokenizer t = Utilities.newStreamTokenizer(new StringReader(s));
        // With line ends not significant, no TT_EOL tokens appear, so the expected sequence runs
        // straight across lines to TT_EOF.
        t.eolIsSignificant(false);
        try {
            // The two comment lines and the blank line yield no tokens, so the first token must be
            // the first name.
            assertEquals(StreamTokenizer.TT_WORD, t.nextToken());
            assertEquals("MEBT_Diag:BPM01", t.sval);
            assertEquals(StreamTokenizer.TT_WORD, t.nextToken());
            // The test expects "0.0" as TT_WORD with its text in sval, not as TT_NUMBER with nval.
            assertEquals("0.0", t.sval);
            assertEquals(StreamTokenizer.TT_WORD, t.nextToken());
            assertEquals("0.0", t.sval);

            assertEquals(StreamTokenizer.TT_WORD, t.nextToken());
            assertEquals("MEBT_Diag:BPM04", t.sval);
            assertEquals(StreamTokenizer.TT_WORD, t.nextToken());
            assertEquals("0.0", t.sval);
            assertEquals(StreamTokenizer.TT_WORD, t.nextToken());
            assertEquals("0.0", t.sval);
            // The trailing newline produces nothing, so the end comes right after the last value.
            assertEquals(StreamTokenizer.TT_EOF, t.nextToken());
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.toString());
        }
    }
    
}
