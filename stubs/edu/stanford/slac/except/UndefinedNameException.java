// Stand-in for AIDA's edu.stanford.slac.except.UndefinedNameException (generated from the AIDA IDL,
// which is not available here). Its real members are unknown; this one has none.
package edu.stanford.slac.except;

/** CORBA user exception: the name asked for is not known to the name server. */
public final class UndefinedNameException extends org.omg.CORBA.UserException {

    public UndefinedNameException() {
        super(UndefinedNameExceptionHelper.id());
    }
}
