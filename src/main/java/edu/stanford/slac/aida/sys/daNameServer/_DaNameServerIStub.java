/*
 * Client-side proxy for DaNameServerI, with one method per operation. Each method loops until it
 * gets a result. When the target is remote, it writes the arguments into a named request, invokes
 * it and decodes the reply. A RemarshalException restarts the loop, and an ApplicationException is
 * turned into the declared user exception or into UNKNOWN. When the target is colocated, it gets
 * the servant through _servant_preinvoke with _ob_opsClass and calls the operation directly, with
 * _servant_postinvoke in a finally block. The repository id returned by _ids() is the same string
 * as DaNameServerIHelper.id().
 */
package edu.stanford.slac.aida.sys.daNameServer;

import edu.stanford.slac.aida.lib.dp.AidaObjectRef;
import edu.stanford.slac.aida.lib.dp.AidaObjectRefHelper;
import edu.stanford.slac.except.UndefinedNameException;
import edu.stanford.slac.except.UndefinedNameExceptionHelper;

import org.omg.CORBA.UNKNOWN;

public class _DaNameServerIStub extends org.omg.CORBA.portable.ObjectImpl
  implements DaNameServerI {

  /**
   * Repository ids this stub reports through _ids(); the single entry names the DaNameServerI
   * interface.
   */
  private static final String[] _ob_ids_ = {
  	"IDL:sys.aida.slac.stanford.edu/daNameServer/DaNameServerI:1.0"
  	};

  public String[] _ids() {
    return _ob_ids_;
  }

  /**
   * Expected servant type given to _servant_preinvoke on the local path; the servant is then cast
   * to it.
   */
  public static final java.lang.Class _ob_opsClass = DaNameServerIOperations.class;

  
  public AidaObjectRef
  getTargetRef(
  	
  	String objectID
  	
  )
  	throws
  		UndefinedNameException
  	{  
    // Retry until the call goes out remotely or a local servant is available.
    for(;;) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream $out = null;
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // The true flag asks for a reply, and arguments must be written in the order the
          // operation declares them.
          $out = _request("getTargetRef", true);  	
          $out.write_string(objectID);
  
          $in = _invoke($out);
    	  
          // The result is a structured reference, so AidaObjectRefHelper decodes it rather than a
          // plain read_string.
          AidaObjectRef _result = AidaObjectRefHelper.read($in);
          return _result;
        } catch (org.omg.CORBA.portable.RemarshalException _exception) {
          continue;
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _id = _exception.getId();
          
    	  $in = _exception.getInputStream();
          // UndefinedNameException is the only declared user exception here: its body is read from
          // the reply stream and rethrown. Any other id becomes UNKNOWN with the id in the
          // message.
          if (_id.equals(UndefinedNameExceptionHelper.id())) {
            throw UndefinedNameExceptionHelper.read($in);
          } else {
            throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        } finally {
          // Runs on return, retry and exception alike, so the reply stream is handed back to the
          // ORB each time.
          _releaseReply($in);
        }
      } else {
      org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("getTargetRef", _ob_opsClass);
      // No servant was granted, so the loop checks _is_local again and may take the remote path on
      // the next pass.
      if (_servantObj == null) {
        continue;
      }
      DaNameServerIOperations $self = (DaNameServerIOperations) _servantObj.servant;
      try {
    	  
  	AidaObjectRef _result = $self.getTargetRef(objectID);
  	return _result;
  	
  
      } finally {
        // Every successful preinvoke is paired with a postinvoke, even when the servant throws.
        _servant_postinvoke(_servantObj);
      }
    }
    }
  }


  
  public void
  StoreObjRef(
  	
  	String joblocn,
  	String joblocnloc
  )
  		{  
    for(;;) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream $out = null;
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          $out = _request("StoreObjRef", true);  	
          $out.write_string(joblocn);
          $out.write_string(joblocnloc);
  
          $in = _invoke($out);
          // No result is read; the reply only confirms that the server completed the call.
          return;
  
        } catch (org.omg.CORBA.portable.RemarshalException _exception) {
          continue;
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _id = _exception.getId();
          
    	  $in = _exception.getInputStream();
          // StoreObjRef declares no user exceptions, so any application exception is reported as
          // UNKNOWN.
          throw new UNKNOWN("Unexpected User Exception: " + _id);
          
        } finally {
          _releaseReply($in);
        }
      } else {
      org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("StoreObjRef", _ob_opsClass);
      if (_servantObj == null) {
        continue;
      }
      DaNameServerIOperations $self = (DaNameServerIOperations) _servantObj.servant;
      try {
    	  
  	$self.StoreObjRef(joblocn,joblocnloc);
  	return;
  	
      } finally {
        _servant_postinvoke(_servantObj);
      }
    }
    }
  }


  
  public String
  GetObjRef(
  	
  	String obj
  )
  		{  
    for(;;) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream $out = null;
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          $out = _request("GetObjRef", true);  	
          $out.write_string(obj);
  
          $in = _invoke($out);
    	  
          // The reply body holds a single string, which is returned as is.
          String _result = $in.read_string();
          return _result;
        } catch (org.omg.CORBA.portable.RemarshalException _exception) {
          continue;
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _id = _exception.getId();
          
    	  $in = _exception.getInputStream();
          throw new UNKNOWN("Unexpected User Exception: " + _id);
          
        } finally {
          _releaseReply($in);
        }
      } else {
      org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("GetObjRef", _ob_opsClass);
      if (_servantObj == null) {
        continue;
      }
      DaNameServerIOperations $self = (DaNameServerIOperations) _servantObj.servant;
      try {
    	  
  	String _result = $self.GetObjRef(obj);
  	return _result;
  	
  
      } finally {
        _servant_postinvoke(_servantObj);
      }
    }
    }
  }




  public int
  status(
  )
  		{  
    for(;;) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream $out = null;
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          $out = _request("status", true);  	
  
  
          $in = _invoke($out);
    	  
          // IDL long is 32 bits in the standard Java mapping, which is why read_long yields an
          // int.
          int _result = $in.read_long();
          return _result;
        } catch (org.omg.CORBA.portable.RemarshalException _exception) {
          continue;
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _id = _exception.getId();
          
    	  $in = _exception.getInputStream();
          throw new UNKNOWN("Unexpected User Exception: " + _id);
          
        } finally {
          _releaseReply($in);
        }
      } else {
      org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("status", _ob_opsClass);
      if (_servantObj == null) {
        continue;
      }
      DaNameServerIOperations $self = (DaNameServerIOperations) _servantObj.servant;
      try {
    	  
  	int _result = $self.status(
  	
  	);
  	return _result;
  	
  
      } finally {
        _servant_postinvoke(_servantObj);
      }
    }
    }
  }


  
  public void
  shutdown(
  )
  		{  
    for(;;) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream $out = null;
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          $out = _request("shutdown", true);  	
  
  
          // Like the other operations this waits for a reply, so it returns only after the server
          // has answered.
          $in = _invoke($out);
          return;
  
        } catch (org.omg.CORBA.portable.RemarshalException _exception) {
          continue;
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _id = _exception.getId();
          
    	  $in = _exception.getInputStream();
          throw new UNKNOWN("Unexpected User Exception: " + _id);
          
        } finally {
          _releaseReply($in);
        }
      } else {
      org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("shutdown", _ob_opsClass);
      if (_servantObj == null) {
        continue;
      }
      DaNameServerIOperations $self = (DaNameServerIOperations) _servantObj.servant;
      try {
    	  
  	$self.shutdown(
  	
  	);
  	return;
  	
      } finally {
        _servant_postinvoke(_servantObj);
      }
    }
    }
  }

}
