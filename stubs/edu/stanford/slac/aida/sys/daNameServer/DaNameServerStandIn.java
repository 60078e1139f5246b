// Stand-in for the AIDA name server (a SLAC server that is not available here): it answers the
// five operations of DaNameServerI on loopback and keeps the names in memory.
package edu.stanford.slac.aida.sys.daNameServer;

import edu.stanford.slac.aida.lib.dp.AidaObjectRef;
import edu.stanford.slac.aida.lib.dp.AidaObjectRefHelper;
import edu.stanford.slac.except.UndefinedNameException;
import edu.stanford.slac.except.UndefinedNameExceptionHelper;

import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * In-memory AIDA name server servant. Usage: DaNameServerStandIn [iorFile]; it prints its
 * stringified IOR (and writes it to iorFile if given), then serves until shutdown is called.
 */
public class DaNameServerStandIn extends Servant implements InvokeHandler, DaNameServerIOperations {

    private final ORB orb;
    private final Map names = new HashMap();

    public DaNameServerStandIn(ORB orb) {
        this.orb = orb;
    }

    /** Creates an ORB that listens on 127.0.0.1 only, on a free port. */
    public static ORB createOrb() {
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        return ORB.init(new String[0], props);
    }

    /** Activates a new stand-in in the ORB's root POA and returns its stringified IOR. */
    public static String start(ORB orb) throws Exception {
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        return orb.object_to_string(poa.servant_to_reference(new DaNameServerStandIn(orb)));
    }

    public static void main(String[] args) throws Exception {
        ORB orb = createOrb();
        String ior = start(orb);
        System.out.println(ior);
        if (args.length > 0) {
            FileWriter out = new FileWriter(args[0]);
            out.write(ior + "\n");
            out.close();
        }
        orb.run();
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return new String[] { DaNameServerIHelper.id() };
    }

    public OutputStream _invoke(String op, InputStream in, ResponseHandler rh) {
        OutputStream out;
        if (op.equals("getTargetRef")) {
            try {
                AidaObjectRef ref = getTargetRef(in.read_string());
                out = rh.createReply();
                AidaObjectRefHelper.write(out, ref);
            } catch (UndefinedNameException e) {
                out = rh.createExceptionReply();
                UndefinedNameExceptionHelper.write(out, e);
            }
        } else if (op.equals("StoreObjRef")) {
            StoreObjRef(in.read_string(), in.read_string());
            out = rh.createReply();
        } else if (op.equals("GetObjRef")) {
            String location = GetObjRef(in.read_string());
            out = rh.createReply();
            out.write_string(location);
        } else if (op.equals("status")) {
            int status = status();
            out = rh.createReply();
            out.write_long(status);
        } else if (op.equals("shutdown")) {
            shutdown();
            out = rh.createReply();
        } else {
            throw new BAD_OPERATION(op);
        }
        return out;
    }

    public synchronized AidaObjectRef getTargetRef(String objectID) throws UndefinedNameException {
        if (!names.containsKey(objectID)) {
            throw new UndefinedNameException();
        }
        return new AidaObjectRef((String) names.get(objectID));
    }

    public synchronized void StoreObjRef(String joblocn, String joblocnloc) {
        names.put(joblocn, joblocnloc);
    }

    /** Returns the stored location, or "" for an unknown name (a CORBA string cannot be null). */
    public synchronized String GetObjRef(String obj) {
        String location = (String) names.get(obj);
        return location == null ? "" : location;
    }

    /** Returns the number of names held. */
    public synchronized int status() {
        return names.size();
    }

    /** Destroys the ORB from another thread, after this request has been answered. */
    public void shutdown() {
        new Thread() {
            public void run() {
                orb.destroy();
            }
        }.start();
    }
}
