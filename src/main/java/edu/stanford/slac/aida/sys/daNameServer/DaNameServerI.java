package edu.stanford.slac.aida.sys.daNameServer;

/**
 * CORBA reference type of the AIDA name server, repository id
 * IDL:sys.aida.slac.stanford.edu/daNameServer/DaNameServerI:1.0.
 */
public interface DaNameServerI extends DaNameServerIOperations, org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity {
}
