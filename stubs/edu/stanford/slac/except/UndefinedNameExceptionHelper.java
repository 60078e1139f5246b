// Stand-in for AIDA's generated edu.stanford.slac.except.UndefinedNameExceptionHelper (not
// available here). The repository id follows the prefix pattern of DaNameServerI's id.
package edu.stanford.slac.except;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Reads and writes UndefinedNameException on CORBA streams. */
public final class UndefinedNameExceptionHelper {

    public static String id() {
        return "IDL:slac.stanford.edu/except/UndefinedNameException:1.0";
    }

    public static UndefinedNameException read(InputStream in) {
        in.read_string();
        return new UndefinedNameException();
    }

    public static void write(OutputStream out, UndefinedNameException value) {
        out.write_string(id());
    }
}
