package com.selbedor.databush.accessories;

import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Static helpers for reading data files.
 */
public final class Utilities {
    private Utilities() {
    }

    /**
     * A tokenizer for "name value value" text files: "//" starts a comment to the end of the line,
     * and names and numbers (letters, digits and . - + _ :) all come back as words.
     */
    public static StreamTokenizer newStreamTokenizer(Reader r) {
        StreamTokenizer t = new StreamTokenizer(r);
        t.resetSyntax();
        t.whitespaceChars(0, ' ');
        t.wordChars('a', 'z');
        t.wordChars('A', 'Z');
        t.wordChars('0', '9');
        t.wordChars('.', '.');
        t.wordChars('-', '-');
        t.wordChars('+', '+');
        t.wordChars('_', '_');
        t.wordChars(':', ':');
        t.slashSlashComments(true);
        return t;
    }
}
