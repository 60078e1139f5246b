/*
 * Converts between generic CORBA forms (Any values, marshalling streams and untyped object
 * references) and the DaNameServerI interface type. The TypeCode is built on the first call to
 * type() and cached, and insert and extract use it. read, narrow and unchecked_narrow return the
 * reference itself when it already implements DaNameServerI. Otherwise they wrap its delegate in a
 * new _DaNameServerIStub. Only narrow first asks the reference whether it supports the repository
 * id from id().
 */
package edu.stanford.slac.aida.sys.daNameServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class DaNameServerIHelper {

  /**
   * Set by the first call to type() and reused by every later call.
   */
  private static TypeCode typeCode_;


  public static void insert(Any a, DaNameServerI s) {
      a.insert_Object(s, type());
  }

  public static DaNameServerI extract(Any a) {
    // Only an Any whose TypeCode is equivalent to this interface's is narrowed; any other content
    // raises BAD_OPERATION.
    if (a.type().equivalent(type()))
      return narrow(a.extract_Object());

    throw new BAD_OPERATION();
  }

  public static TypeCode type() {
    if ( typeCode_ == null)
    {
      typeCode_ = ORB.init().create_interface_tc(id(), "DaNameServerI");
    }
    return typeCode_ ;
  }

  public static String id() {
    return "IDL:sys.aida.slac.stanford.edu/daNameServer/DaNameServerI:1.0";
  }

  public static DaNameServerI read(InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();

    try {
        return (DaNameServerI) obj;
    }
    catch (ClassCastException ex) {
        // The reference is not already a DaNameServerI, so a stub is built that shares its
        // delegate and sends calls through the same ORB connection.
        ObjectImpl myObjImpl = (ObjectImpl)obj;

        _DaNameServerIStub stub = new _DaNameServerIStub();
        stub._set_delegate(myObjImpl._get_delegate());
        return stub;
    }
  }


  public static void write(OutputStream o, DaNameServerI s) {
      o.write_Object(s);
  }

  public static DaNameServerI narrow(org.omg.CORBA.Object obj) {
    if (obj == null) {
      return null;
    } else {
      try {
        return (DaNameServerI) obj;
      } catch (ClassCastException ex) {
      }
      
      // A reference that does not support this repository id raises BAD_PARAM instead of being
      // wrapped.
      if (obj._is_a(id())) {
        ObjectImpl myObjImpl = (ObjectImpl)obj;

        _DaNameServerIStub stub = new _DaNameServerIStub();
        stub._set_delegate(myObjImpl._get_delegate());
        return stub;
      }
      throw new org.omg.CORBA.BAD_PARAM();
    }
  }

  public static DaNameServerI unchecked_narrow(org.omg.CORBA.Object obj) {
    if (obj == null) {
    return null;
    } else {
      try {
            return (DaNameServerI) obj;
        }
      catch (ClassCastException ex) {
      }

      // Unlike narrow, no _is_a check is made here, so any non-null reference is wrapped in a
      // stub.
      ObjectImpl myObjImpl = (ObjectImpl)obj;

      _DaNameServerIStub stub = new _DaNameServerIStub();
      stub._set_delegate(myObjImpl._get_delegate());
      return stub;
    }
   }
}
