// Stand-in for AIDA's edu.stanford.slac.aida.lib.dp.AidaObjectRef (generated from the AIDA IDL,
// which is not available here). Its real members are unknown; this struct carries one string.
package edu.stanford.slac.aida.lib.dp;

/** IDL struct answered by the name server's getTargetRef. */
public final class AidaObjectRef implements org.omg.CORBA.portable.IDLEntity {

    /** Location stored for the target under its name. */
    public String location;

    public AidaObjectRef(String location) {
        this.location = location;
    }
}
