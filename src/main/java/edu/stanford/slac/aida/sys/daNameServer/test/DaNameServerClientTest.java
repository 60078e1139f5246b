/*
 * Starts the name server on its own ORB, turns its string reference into a stub on a second ORB,
 * and checks each operation over the wire: status, storing and reading a location, resolving a
 * target, the exception for an unknown name, and shutdown.
 */
package edu.stanford.slac.aida.sys.daNameServer.test;

import edu.stanford.slac.aida.sys.daNameServer.DaNameServerI;
import edu.stanford.slac.aida.sys.daNameServer.DaNameServerIHelper;
import edu.stanford.slac.aida.sys.daNameServer.DaNameServerStandIn;
import edu.stanford.slac.except.UndefinedNameException;

import junit.framework.TestCase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Calls the stand-in AIDA name server over IIOP on loopback through DaNameServerIHelper.narrow and
 * _DaNameServerIStub, with the server and the client on separate ORBs.
 */
public class DaNameServerClientTest extends TestCase {

    public void testClientCalls() throws Exception {
        ORB serverOrb = DaNameServerStandIn.createOrb();
        ORB clientOrb = ORB.init(new String[0], null);
        try {
            DaNameServerI ns = DaNameServerIHelper.narrow(
                clientOrb.string_to_object(DaNameServerStandIn.start(serverOrb)));
            // The reference is not local, so every call below crosses IIOP through the stub.
            assertFalse(((ObjectImpl) ns)._is_local());
            assertEquals(0, ns.status());
            ns.StoreObjRef("MAGNET//BDES", "corbaloc::127.0.0.1:2809/Magnet");
            assertEquals("corbaloc::127.0.0.1:2809/Magnet", ns.GetObjRef("MAGNET//BDES"));
            // getTargetRef returns the stored location in the location field of an AidaObjectRef.
            assertEquals("corbaloc::127.0.0.1:2809/Magnet", ns.getTargetRef("MAGNET//BDES").location);
            // The status rises from 0 to 1 after one stored name.
            assertEquals(1, ns.status());
            try {
                ns.getTargetRef("UNKNOWN//NAME");
                fail("UndefinedNameException expected");
            } catch (UndefinedNameException expected) {
            }
            ns.shutdown();
        } finally {
            clientOrb.destroy();
        }
    }
}
