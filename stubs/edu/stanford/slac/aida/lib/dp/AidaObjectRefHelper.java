// Stand-in for AIDA's generated edu.stanford.slac.aida.lib.dp.AidaObjectRefHelper (not available
// here); it marshals the stand-in AidaObjectRef struct.
package edu.stanford.slac.aida.lib.dp;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Reads and writes AidaObjectRef on CORBA streams. */
public final class AidaObjectRefHelper {

    public static AidaObjectRef read(InputStream in) {
        return new AidaObjectRef(in.read_string());
    }

    public static void write(OutputStream out, AidaObjectRef value) {
        out.write_string(value.location);
    }
}
