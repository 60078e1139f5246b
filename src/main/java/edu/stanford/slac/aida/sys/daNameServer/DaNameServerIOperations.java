package edu.stanford.slac.aida.sys.daNameServer;

import edu.stanford.slac.aida.lib.dp.AidaObjectRef;
import edu.stanford.slac.except.UndefinedNameException;

/**
 * Operations of the AIDA name server (IDL interface DaNameServerI), shared by the client stub and
 * a servant.
 */
public interface DaNameServerIOperations {

    /** Returns the reference of the target named objectID; UndefinedNameException if the name is unknown. */
    AidaObjectRef getTargetRef(String objectID) throws UndefinedNameException;

    /** Stores the location joblocnloc under the name joblocn. */
    void StoreObjRef(String joblocn, String joblocnloc);

    /** Returns the location stored under the name obj. */
    String GetObjRef(String obj);

    /** Returns the name server's status code. */
    int status();

    /** Stops the name server. */
    void shutdown();
}
